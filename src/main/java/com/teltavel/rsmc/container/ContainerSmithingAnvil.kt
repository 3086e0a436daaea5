/*
 * Connects the anvil block entity to the shared grid container base. It supplies the anvil block
 * and, whenever handleChange is called, has the block entity recompute its recipe for the acting
 * player.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.BlockAnvil
import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player

class ContainerSmithingAnvil(windowId: Int, invPlayer: Inventory, handler: BlockEntityAnvil) :
    ContainerGridUtility<BlockEntityAnvil>(ContainerLibrary.anvil, windowId, invPlayer, handler) {

    override val block get() = ItemLibrary.anvil.get() as BlockAnvil
    override fun handleChange(handler: BlockEntityAnvil, player: Player) {
        handler.updateRecipe(player)
    }
}
