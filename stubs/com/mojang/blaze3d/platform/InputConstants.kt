// Stand-in for Minecraft/Forge, not their code.
package com.mojang.blaze3d.platform

object InputConstants {
    /** The unknown key. */
    @JvmField val f_84822_ = Key(-1)

    data class Key(private val value: Int) {
        fun m_84873_() = value
    }

    enum class Type {
        KEYSYM;

        fun m_84895_(code: Int) = Key(code)
    }
}
