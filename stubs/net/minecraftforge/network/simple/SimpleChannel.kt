// Stand-in for Minecraft/Forge.
package net.minecraftforge.network.simple

import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

class SimpleChannel {
    private val receivers = mutableMapOf<Class<*>, (Any) -> Unit>()
    fun <M : Any> registerMessage(
        index: Int, type: Class<M>, encoder: (M, FriendlyByteBuf) -> Unit, decoder: (FriendlyByteBuf) -> M,
        handler: (M, Supplier<NetworkEvent.Context>) -> Unit
    ) {
        receivers[type] = { msg ->
            val buf = FriendlyByteBuf().also { encoder(type.cast(msg), it) }
            handler(decoder(buf)) { NetworkEvent.Context(Minecraft.m_91087_().serverPlayer) }
        }
    }

    /**
     * Runs the handler at once in this process, whereas Forge sends the message to the server.
     */
    fun sendToServer(msg: Any) = receivers.getValue(msg.javaClass)(msg)
}
