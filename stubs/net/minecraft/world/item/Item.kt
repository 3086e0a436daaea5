// Stand-in for Minecraft/Forge.
package net.minecraft.world.item

import net.minecraftforge.registries.ForgeRegistries

open class Item

class ItemStack(val item: Item?, var count: Int = 1) {
    val isEmpty get() = item == null || count <= 0
    fun copy() = ItemStack(item, count)
    fun shrink(amount: Int) { count -= amount }
    override fun toString() = "$count ${item?.let(ForgeRegistries.ITEMS::getKey)}"

    companion object {
        val EMPTY = ItemStack(null, 0)
    }
}
