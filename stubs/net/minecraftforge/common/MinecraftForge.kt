// Stand-in for Minecraft/Forge.
package net.minecraftforge.common

import net.minecraftforge.eventbus.api.EventBus

object MinecraftForge {
    val EVENT_BUS = EventBus()
}

class ForgeConfigSpec(val values: List<BooleanValue>) {
    class BooleanValue(val path: String, private val default: Boolean) {
        var value: Boolean? = null
        fun get() = value ?: default
    }

    class Builder {
        private val values = mutableListOf<BooleanValue>()
        fun define(path: String, default: Boolean) = BooleanValue(path, default).also { values += it }
        fun build() = ForgeConfigSpec(values)
    }
}
