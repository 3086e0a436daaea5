/*
 * Redirects registry entries that are missing under old ids to current items and blocks. While
 * being created, objects call legacy(name) to record themselves under the "rsmc" namespace. When
 * Forge fires MissingMappings events, each missing key found in the matching map is remapped, and
 * other keys are left alone.
 */
package com.teltavel.rsmc.eventhandler

import net.minecraft.resources.ResourceLocation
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
        event.allMappings.forEach {mapping ->
            itemMappings[mapping.key]?.let {
                mapping.remap(it)
            }
        }
    }

    @SubscribeEvent
    fun onBlockMapping(event: RegistryEvent.MissingMappings<Block>) {
        event.allMappings.forEach {mapping ->
            blockMappings[mapping.key]?.let {
                mapping.remap(it)
            }
        }
    }
}

/**
 * These maps must be filled through legacy before the missing-mapping events fire.
 */
internal val itemMappings: MutableMap<ResourceLocation, Item> = mutableMapOf()
internal val blockMappings: MutableMap<ResourceLocation, Block> = mutableMapOf()

/**
 * For example, item.legacy("old_ore") stores rsmc:old_ore mapped to item and returns the same
 * item, so the call can be chained.
 */
fun <T: Item> T.legacy(name: String) : T {
    itemMappings[ResourceLocation("rsmc", name)] = this
    return this
}

fun <T: Block> T.legacy(name: String) : T {
    blockMappings[ResourceLocation("rsmc", name)] = this
    return this
}
