@file:JvmName("MissingMappingHandlerKt")

package com.teltavel.rsmc.eventhandler

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block

/**
 * Filled by legacy calls, which must run before registry loading raises missing mappings.
 */
internal val itemMappings: MutableMap<ResourceLocation, Item> = mutableMapOf()
internal val blockMappings: MutableMap<ResourceLocation, Block> = mutableMapOf()

/**
 * Registers this item under the old rsmc id and returns it for chaining.
 */
fun <T: Item> T.legacy(name: String) : T {
    itemMappings[ResourceLocation("rsmc", name)] = this
    return this
}

/**
 * Registers this block under the old rsmc id and returns it for chaining.
 */
fun <T: Block> T.legacy(name: String) : T {
    blockMappings[ResourceLocation("rsmc", name)] = this
    return this
}
