/*
 * Loads plugin data from a folder in a fixed order: recipe files under recipes/ for each recipe
 * type key, item values from values.json, herblore ingredients, and last, value mapping over every
 * loaded recipe. ItemValues fills only items that still lack a value, so explicit values read
 * earlier are kept. Ids that name no registered item are skipped.
 */
package com.teltavel.rsmc.plugins.api

import com.fasterxml.jackson.module.kotlin.readValue
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.script.*
import com.teltavel.rsmc.recipe.*
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import java.io.File

/** An object that plugins can define. */
interface PluginObject {
    fun toDef(): PluginDef<*>
}

/** Loads the plugins in [folder]: recipes, item values and item data. */
class PluginManager(private val folder: File) {
    fun getItem(id: String) = ForgeRegistries.ITEMS.getValue(ResourceLocation(id))

    fun load() {
        // A missing folder gives null from listFiles and is skipped, as is any file for which
        // loadRecipe returns null.
        RecipeType.values().forEach { type ->
            File(folder, "recipes/${type.key}").listFiles()?.forEach { loadRecipe(it)?.let { Recipes.add(type, it) } }
        }
        File(folder, "values.json").takeIf { it.exists() }?.let { pluginMapper.readValue<Map<String, Double>>(it) }
            ?.forEach { (id, value) -> getItem(id)?.let { ItemValues[it] = value } }
        Ingredients.load(this, File(folder, "${Ingredients.name}.json"))
        Recipes.all.forEach(RecipeScript::mapItemValues)
    }

    private fun loadRecipe(file: File): RecipeScript? = when (file.extension) {
        "json" -> pluginMapper.readValue<BuiltinProvider<RecipeScript>>(file).getScript(this)
        "js" -> RecipeScript.Wrapped(InvocableScript(file.readText(), file.name))
        else -> null
    }
}
