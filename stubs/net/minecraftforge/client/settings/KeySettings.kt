// Stand-in for Minecraft/Forge.
package net.minecraftforge.client.settings

import net.minecraft.client.Minecraft.keysDown
import org.lwjgl.glfw.GLFW.*

enum class KeyConflictContext { UNIVERSAL }

enum class KeyModifier {
    CONTROL, NONE;

    /**
     * Checks only the Ctrl keys, whereas Forge also accepts Command on macOS.
     */
    fun isActive() = this == NONE || GLFW_KEY_LEFT_CONTROL in keysDown || GLFW_KEY_RIGHT_CONTROL in keysDown
}
