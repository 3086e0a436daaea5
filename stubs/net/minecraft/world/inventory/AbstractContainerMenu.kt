// Stand-in for Minecraft/Forge, not their code.
package net.minecraft.world.inventory

import net.minecraft.world.entity.player.Player

abstract class AbstractContainerMenu(val menuType: MenuType<*>, val containerId: Int) {
    abstract fun stillValid(player: Player): Boolean
}

class MenuType<T : AbstractContainerMenu>
