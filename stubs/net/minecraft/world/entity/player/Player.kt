// Stand-in for Minecraft/Forge.
package net.minecraft.world.entity.player

import net.minecraft.world.MenuProvider
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

open class Player {
    private val inventory = Inventory(this)
    var containerMenu: AbstractContainerMenu? = null
    fun m_150109_() = inventory

    fun openMenu(provider: MenuProvider) {
        // Always passes container id 1, whereas Minecraft's server player cycles its container
        // ids.
        containerMenu = provider.createMenu(1, inventory, this)
    }

    fun tick() {
        if (containerMenu?.stillValid(this) == false) containerMenu = null
    }
}

class Inventory(val player: Player) {
    var f_35977_ = 0
    val items = mutableListOf<ItemStack>()
    fun add(stack: ItemStack) = items.add(stack)
}
