package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.*
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.*

/**
 * The mod's blocks.
 */
object ItemLibrary {
    val BLOCKS: DeferredRegister<Block> = DeferredRegister.create(ForgeRegistries.BLOCKS, "rsmc")

    val smelter: RegistryObject<Block> = BLOCKS.register("smelter", ::BlockSmelter)
    val anvil: RegistryObject<Block> = BLOCKS.register("anvil", ::BlockAnvil)
}
