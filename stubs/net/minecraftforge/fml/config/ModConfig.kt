// Stand-in for Minecraft/Forge.
package net.minecraftforge.fml.config

object ModConfig {
    enum class Type { COMMON }
}
