// Stand-in for Minecraft/Forge.
package net.minecraft.client

import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.client.player.LocalPlayer
import net.minecraft.world.entity.player.Player
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.client.settings.*
import net.minecraftforge.common.MinecraftForge.EVENT_BUS
import net.minecraftforge.event.TickEvent
import org.lwjgl.glfw.GLFW.*

object Minecraft {
    var f_91074_: LocalPlayer? = null
    var f_91080_: Any? = null
    var serverPlayer: Player? = null
    private var hotbarClick: Int? = null

    fun keyPress(key: Int, action: Int) {
        KeyMapping.set(InputConstants.Type.KEYSYM.m_84895_(key), action != GLFW_RELEASE)
        if (action == GLFW_PRESS && key in GLFW_KEY_1..GLFW_KEY_9) hotbarClick = key - GLFW_KEY_1
        EVENT_BUS.post(InputEvent.KeyInputEvent(key, 0, action, 0))
    }

    fun scroll(delta: Double) = EVENT_BUS.post(InputEvent.MouseScrollEvent(delta))

    fun tick() {
        EVENT_BUS.post(TickEvent.ClientTickEvent(TickEvent.Phase.START))
        hotbarClick?.let { f_91074_?.m_150109_()?.f_35977_ = it }
        hotbarClick = null
        f_91074_?.tick()
        EVENT_BUS.post(TickEvent.ClientTickEvent(TickEvent.Phase.END))
    }

    fun m_91087_() = this
}

open class KeyMapping(name: String, context: KeyConflictContext, mod: KeyModifier, val key: InputConstants.Key, category: String) {
    private var down = false
    fun m_90857_() = down

    companion object {
        val ALL = mutableListOf<KeyMapping>()
        fun set(key: InputConstants.Key, down: Boolean) = ALL.filter { it.key == key }.forEach { it.down = down }
    }
}
