package com.teltavel.rsmc.plugins.json.common

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries

/** Plugin form of a stack: an item id and a count, 1 when unset. */
class ItemStackDef(val item: String, val count: Int?) {
    /**
     * The registry is looked up on each call, not when the JSON is parsed.
     */
    fun getItemStack() = ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation(item)), count ?: 1)
}
