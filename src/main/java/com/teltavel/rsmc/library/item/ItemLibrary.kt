/*
 * Deferred registrations of the smelter and anvil blocks in the rsmc namespace; they are filled
 * once RSMC registers BLOCKS on the mod bus.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.*
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.*

/** The mod's blocks. */
object ItemLibrary {
    val BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "rsmc")

    val smelter = BLOCKS.register<Block>("smelter", ::BlockSmelter)
    val anvil = BLOCKS.register<Block>("anvil", ::BlockAnvil)
}
