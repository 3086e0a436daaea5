/*
 * Pairs an active and a passive ingredient so that two stacks can be checked, counted and consumed
 * together, each stack against its own side. Def resolves both sides through the plugin manager,
 * and toDef turns the pair back into a Def.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/** Basic pair of ingredients for a combination. */
class CombinationIngredients(
    private val active: Ingredient,
    private val passive: Ingredient,
) : PluginObject {
    /**
     * Order is active, then passive, the same as in items.
     */
    val ingredients: List<Ingredient> = listOf(active, passive)
    val items = listOf(active.items, passive.items)

    /**
     * a must fit the active side and p the passive side, so swapped stacks do not match.
     */
    fun matches(a: ItemStack, p: ItemStack): Boolean {
        return active.matches(a) && passive.matches(p)
    }

    fun getCount(a: ItemStack, p: ItemStack): Int {
        // The pair can run only as often as the scarcer side allows, so counts of 5 and 3 give 3.
        return active.getCount(a).coerceAtMost(passive.getCount(p))
    }

    fun use(a: ItemStack, p: ItemStack, count: Int, player: Player) {
        // Both sides use the same count, the active side first.
        active.use(a, count, player)
        passive.use(p, count, player)
    }

    override fun toDef(): Def {
        return Def(active.toDef(), passive.toDef())
    }

    class Def(val active: Ingredient.Def, val passive: Ingredient.Def) : PluginDef<CombinationIngredients> {
        fun get(manager: PluginManager): CombinationIngredients? {
            // Gives null if either side fails to resolve, and the passive side is tried only after
            // the active side resolves.
            val active = active.getIngredient(manager) ?: return null
            val passive = passive.getIngredient(manager) ?: return null
            return CombinationIngredients(active, passive)
        }
    }
}
