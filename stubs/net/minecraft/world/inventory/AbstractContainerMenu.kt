// Stand-in for Minecraft/Forge.
package net.minecraft.world.inventory

import net.minecraft.world.entity.player.Player

abstract class AbstractContainerMenu(menuType: MenuType<*>, containerId: Int) {
    abstract fun stillValid(player: Player): Boolean
}

class MenuType<T : AbstractContainerMenu>
