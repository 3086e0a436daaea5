package com.teltavel.rsmc.packets.spells

import com.teltavel.rsmc.data.getRsmc
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

/** Tells the server which spell the player selected. */
class SetSelectedSpellIndex(private val index: Int) {
    /**
     * This reads the single int that encode writes.
     */
    constructor(buf: FriendlyByteBuf) : this(buf.readInt())

    fun encode(buf: FriendlyByteBuf) {
        buf.writeInt(index)
    }

    /** Sets the sender's selected spell, so server and client agree. */
    fun handle(context: Supplier<NetworkEvent.Context>) {
        // sender is null where no sending player is known, and then nothing changes. The server
        // player thereby matches the client's index.
        context.get().sender?.let { it.getRsmc().spellBook.selectedSpellIndex = index }
    }
}
