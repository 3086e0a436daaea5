package com.teltavel.rsmc.data

import net.minecraft.world.entity.player.Player
import java.util.WeakHashMap

/** A player's spell book: which spell is selected. */
class SpellBookManager {
    var selectedSpellIndex = 0
}

/** The mod's data attached to one player. */
class PlayerData {
    val spellBook = SpellBookManager()
}

/**
 * Weak keys let the data go with its Player. Client and server players are separate keys, which is
 * why the index is sent to the server.
 */
private val playerData = WeakHashMap<Player, PlayerData>()

/** This player's own mod data. */
fun Player.getRsmc(): PlayerData = playerData.getOrPut(this, ::PlayerData)
