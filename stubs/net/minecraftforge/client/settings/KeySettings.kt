// Stand-in for Minecraft/Forge.
package net.minecraftforge.client.settings

enum class KeyConflictContext { UNIVERSAL }

enum class KeyModifier { CONTROL, NONE }
