package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.api.*
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.script.pluginMapper
import net.minecraft.world.item.Item
import java.io.File
import kotlin.reflect.KClass

/** Data per item; plugins give it in [name].json, item id to a [defClass]. */
open class ItemValueDataManager<T : PluginObject>(val name: String, private val defClass: KClass<out Def<T>>) {
    private val values = mutableMapOf<Item, T>()

    operator fun get(item: Item) = values[item]

    fun set(item: Item, value: PluginObject) {
        @Suppress("UNCHECKED_CAST")
        values[item] = value as T
    }

    /** Reads [file] where it exists, skipping unknown items. */
    fun load(manager: PluginManager, file: File) {
        if (!file.exists()) return
        // The explicit map type makes Jackson build each value as defClass; a plain generic read
        // would not know the class.
        val type = pluginMapper.typeFactory.constructMapType(Map::class.java, String::class.java, defClass.java)
        // Unknown ids, and defs whose get returns null, are skipped.
        pluginMapper.readValue<Map<String, Def<T>>>(file, type).forEach { (id, def) ->
            manager.getItem(id)?.let { item -> def.get(item)?.let { set(item, it) } }
        }
    }

    /** The plugin form of one item's [T]. */
    interface Def<T> : PluginDef<T> {
        fun get(item: Item): T?
    }
}
