// Stand-in for Minecraft/Forge.
package net.minecraftforge.client.event

import net.minecraftforge.eventbus.api.Event

object InputEvent {
    class KeyInputEvent(val key: Int, val action: Int) : Event()

    class MouseScrollEvent(val scrollDelta: Double) : Event()
}
