// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.network.simple

import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

class SimpleChannel(val name: ResourceLocation) {
    private val receivers = mutableMapOf<Class<*>, (Any) -> Unit>()

    fun <M : Any> registerMessage(
        index: Int,
        type: Class<M>,
        encoder: (M, FriendlyByteBuf) -> Unit,
        decoder: (FriendlyByteBuf) -> M,
        handler: (M, Supplier<NetworkEvent.Context>) -> Unit
    ) {
        receivers[type] = { msg ->
            val buf = FriendlyByteBuf().also { encoder(type.cast(msg), it) }
            val context = NetworkEvent.Context(Minecraft.m_91087_().serverPlayer)
            handler(decoder(buf)) { context }
        }
    }

    /** Encodes [msg], decodes it on the server and handles it there for the connection's player. */
    fun sendToServer(msg: Any) = receivers.getValue(msg.javaClass)(msg)
}
