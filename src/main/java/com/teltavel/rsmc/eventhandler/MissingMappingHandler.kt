package com.teltavel.rsmc.eventhandler

import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Remaps items and blocks registered under legacy IDs.
 */
object MissingMappingHandler {
    @SubscribeEvent
    fun onMissingMapping(event: RegistryEvent.MissingMappings<Item>) {
        // Only mappings registered through legacy are remapped; other missing entries are left
        // alone.
        event.allMappings.forEach {mappings ->
            itemMappings[mappings.key]?.let {
                mappings.remap(it)
            }
        }
    }

    @SubscribeEvent
    fun onBlockMapping(event: RegistryEvent.MissingMappings<Block>) {
        // Same lookup as for items, using the block table.
        event.allMappings.forEach {mappings ->
            blockMappings[mappings.key]?.let {
                mappings.remap(it)
            }
        }
    }
}
