package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.scripting.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/** What a recipe gives, and what taking it uses up. */
class RecipeResult(val outputs: List<ItemStack>, private val use: (Player) -> Unit = {}) {
    /** Uses up the inputs and gives [player] the outputs. */
    fun take(player: Player) {
        // Inputs are used up before outputs are given.
        use(player)
        // A copy is added so the listed outputs keep their counts for later reads.
        outputs.forEach { player.m_150109_().add(it.copy()) }
    }

    /** The plugin form of a result, as a script returns it. */
    class Wrapped(val outputs: List<ItemStackDef>) {
        /**
         * A new RecipeResult is built on each read.
         */
        val result get() = RecipeResult(outputs.map(ItemStackDef::getItemStack))
    }
}

/** The recipes loaded from plugins, by type. */
object Recipes {
    private val byType = mutableMapOf<RecipeType, MutableList<RecipeScript>>()

    /**
     * This is a new flattened list on each read.
     */
    val all get() = byType.values.flatten()

    operator fun get(type: RecipeType) = byType[type].orEmpty()

    fun add(type: RecipeType, recipe: RecipeScript) {
        // Insertion order is the lookup order in getResult.
        byType.getOrPut(type, ::mutableListOf) += recipe
    }

    /** The first result for [items] of a recipe of [type], in its own or its plugin form. */
    fun getResult(type: RecipeType, player: Player, items: List<ItemStack>): RecipeResult? {
        val entity = EntityWrapper(player)
        val wrapped = items.map(::ItemWrapper)
        // Each recipe gets the raw stacks first, then the wrapped ones. The first non-null result
        // wins, so earlier recipes shadow later ones.
        return get(type).firstNotNullOfOrNull { it.getResult(player, items) ?: it.getResult(entity, wrapped) }
    }
}
