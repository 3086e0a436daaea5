package com.teltavel.rsmc.scripting

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries

/** A player as a script sees it. */
class EntityWrapper(val player: Player)

/** A stack as a script sees it: its item id and count. */
class ItemWrapper(private val stack: ItemStack) {
    /**
     * A null item or null key gives the string "null", so id is never null. Ids are namespaced,
     * e.g. "minecraft:stick".
     */
    val id get() = stack.item?.let(ForgeRegistries.ITEMS::getKey).toString()
    val count get() = stack.count
}
