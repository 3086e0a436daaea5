// Stand-in for Minecraft/Forge.
package com.mojang.blaze3d.platform

object InputConstants {
    val f_84822_ = Key(-1)

    data class Key(private val value: Int) {
        fun m_84873_() = value
    }

    enum class Type {
        KEYSYM;

        fun m_84895_(code: Int) = Key(code)
    }
}
