/*
 * Connects the smelter block entity to the shared grid container base. It supplies the smelter
 * block and, whenever the base calls handleChange, asks the block entity to recompute its recipe
 * for the acting player.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.BlockSmelter
import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player

class ContainerSmelter(windowId: Int, invPlayer: Inventory, handler: BlockEntitySmelter) :
    ContainerGridUtility<BlockEntitySmelter>(ContainerLibrary.smelter, windowId, invPlayer, handler) {

    override val block get() = ItemLibrary.smelter.get() as BlockSmelter

    override fun handleChange(handler: BlockEntitySmelter, player: Player) {
        handler.updateRecipe(player)
    }

}
