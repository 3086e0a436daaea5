// Stand-in for Minecraft/Forge.
package net.minecraft.network

import java.nio.ByteBuffer

class FriendlyByteBuf {
    /**
     * Fixed 256-byte capacity, whereas Minecraft's buffer grows as needed.
     */
    private val bytes = ByteBuffer.allocate(256)
    private var reader = 0
    fun writeInt(value: Int) = bytes.putInt(value)
    fun readInt() = bytes.getInt(reader).also { reader += 4 }
}
