/*
 * One item with a count per craft: recipes check a stack against it, divide the stack's size by
 * the count to get the crafts it allows, and shrink the stack by count times crafts. Def is its
 * plugin form, keyed by registry id.
 */
package com.teltavel.rsmc.recipe.ingredient

import com.teltavel.rsmc.plugins.api.*
import com.teltavel.rsmc.plugins.api.json.PluginDef
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraftforge.registries.ForgeRegistries

/** One item, [count] of it per craft. */
class Ingredient(val item: Item, val count: Int) : PluginObject {
    /** The stacks a guide shows. */
    val items get() = listOf(ItemStack(item, count))

    fun matches(stack: ItemStack) = stack.item == item && stack.count >= count

    /** How many crafts [stack] allows. */
    fun getCount(stack: ItemStack) = stack.count / count

    fun use(stack: ItemStack, crafts: Int, player: Player) = stack.shrink(count * crafts)

    override fun toDef() = Def(ForgeRegistries.ITEMS.getKey(item).toString(), count)

    class Def(val item: String, val count: Int?) : PluginDef<Ingredient> {
        // Null for an unknown id; an unset count becomes 1.
        fun getIngredient(manager: PluginManager) = manager.getItem(item)?.let { Ingredient(it, count ?: 1) }
    }
}
