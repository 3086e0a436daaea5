// Stand-in for Minecraft/Forge.
package net.minecraft.world.level.block

import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.entity.BlockEntity

open class Block {
    open fun use(player: Player, entity: BlockEntity?) {}
}

interface EntityBlock {
    fun newBlockEntity(): BlockEntity
}
