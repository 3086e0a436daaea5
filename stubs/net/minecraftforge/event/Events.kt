// Stand-in for Minecraft/Forge.
package net.minecraftforge.event

import net.minecraft.resources.ResourceLocation
import net.minecraftforge.eventbus.api.*

object TickEvent {
    enum class Phase { START, END }

    class ClientTickEvent(phase: Phase) : Event()
}

object RegistryEvent {
    class MissingMappings<T>(type: Class<T>, val allMappings: List<Mapping<T>>) : GenericEvent<T>(type) {
        class Mapping<T>(val key: ResourceLocation) {
            var target: T? = null
            fun remap(target: T) { this.target = target }
        }
    }
}
