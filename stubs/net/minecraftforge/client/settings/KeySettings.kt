// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.client.settings

enum class KeyConflictContext { UNIVERSAL }

enum class KeyModifier { CONTROL, NONE }
