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
    val keysDown = mutableSetOf<Int>()

    fun keyPress(key: Int, action: Int) {
        if (action == GLFW_RELEASE) keysDown -= key else keysDown += key
        if (action == GLFW_PRESS && key in GLFW_KEY_1..GLFW_KEY_9) hotbarClick = key - GLFW_KEY_1
        EVENT_BUS.post(InputEvent.KeyInputEvent(key, action))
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

open class KeyMapping(name: String, context: KeyConflictContext, private val mod: KeyModifier, val key: InputConstants.Key, category: String) {
    /**
     * Checks only the raw key state and ignores the modifier, which Forge's isDown also requires.
     */
    fun m_90857_() = key.m_84873_() in Minecraft.keysDown
    fun isActiveAndMatches(key: InputConstants.Key) = key == this.key && mod.isActive()

    companion object {
        // Filled here only through ClientRegistry, whereas Minecraft's KeyMapping constructor
        // records every mapping itself.
        val ALL = mutableListOf<KeyMapping>()
    }
}
