package com.teltavel.rsmc.plugins.api.script

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.jsontype.NamedType
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.recipe.combine.scripts.BasicCombination
import org.mozilla.javascript.*

/** A script the mod or a plugin provides. */
interface BaseScript {
    val properties: Map<String, Any?> get() = emptyMap()
}

/** A built-in script that a plugin JSON names by its "type". */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
interface BuiltinProvider<T> {
    fun getScript(manager: PluginManager): T?
}

/** The mapper for plugin JSON and script values. */
val pluginMapper = jacksonObjectMapper().apply {
    // "basic_combination" is the "type" value plugin JSON uses for this provider; other providers
    // need registering here too.
    registerSubtypes(NamedType(BasicCombination.Provider::class.java, "basic_combination"))
}

/** A script's value or a JSON tree as a [T]; null stays null. */
inline fun <reified T> Any?.polyDeserialize(): T? = this?.let { pluginMapper.convertValue(it, T::class.java) }

/** A plugin script whose functions get one object of named arguments. */
class InvocableScript(source: String, name: String) {
    /**
     * The source runs once, here. Top-level script variables therefore persist across every
     * invoke. use exits the Context afterwards.
     */
    private val scope: Scriptable = Context.enter().use {
        it.initStandardObjects().apply { it.evaluateString(this, source, name, 1, null) }
    }

    /** Calls function [name]; its return value, null for none. */
    fun invoke(name: String, args: Map<String, Any?>): Any? = Context.enter().use { cx ->
        val arg = cx.newObject(scope).apply { args.forEach { (key, value) -> put(key, this, Context.javaToJS(value, scope)) } }
        // A function that returns nothing yields Undefined, which becomes null.
        ScriptableObject.callMethod(cx, scope, name, arrayOf(arg)).takeUnless { it is Undefined }
    }

    /** As [invoke]; null, with no [args] built, where the script lacks [name]. */
    fun invokeIfPresent(name: String, args: () -> Map<String, Any?>) = if (scope.has(name, scope)) invoke(name, args()) else null
}
