// Stand-in for Minecraft/Forge.
package net.minecraft.world

import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.AbstractContainerMenu

interface MenuProvider {
    fun createMenu(windowId: Int, inventory: Inventory, player: Player): AbstractContainerMenu
}
