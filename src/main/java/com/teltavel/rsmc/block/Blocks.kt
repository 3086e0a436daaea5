/*
 * Blocks that open a menu: use passes the block entity to the player's openMenu when it is a
 * MenuProvider and does nothing otherwise, and each block picks the entity, which in turn picks
 * the menu and recipe type.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.*
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.BlockEntity

/** A block whose use opens its block entity's menu. */
abstract class BlockMenu : Block(), EntityBlock {
    override fun use(player: Player, entity: BlockEntity?) {
        (entity as? MenuProvider)?.let(player::openMenu)
    }
}

class BlockSmelter : BlockMenu() {
    override fun newBlockEntity() = BlockEntitySmelter(this)
}

class BlockAnvil : BlockMenu() {
    override fun newBlockEntity() = BlockEntityAnvil(this)
}
