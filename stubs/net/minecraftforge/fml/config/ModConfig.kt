// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.fml.config

object ModConfig {
    enum class Type { COMMON }
}
