/*
 * Opens the mod's network channel, whose two sides accept each other only when both report version
 * "1", and registers the spell selection message as index 0; register must run before sendToServer
 * sends that message.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.packets.spells.SetSelectedSpellIndex
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.network.NetworkRegistry

/** The mod's network channel. */
object RSMCPacketHandler {
    private const val VERSION = "1"
    private val channel =
        NetworkRegistry.newSimpleChannel(ResourceLocation("rsmc", "main"), { VERSION }, VERSION::equals, VERSION::equals)

    fun register() {
        channel.registerMessage(
            0, SetSelectedSpellIndex::class.java, SetSelectedSpellIndex::encode, ::SetSelectedSpellIndex, SetSelectedSpellIndex::handle
        )
    }

    fun sendToServer(msg: Any) = channel.sendToServer(msg)
}
