// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.fml.common

annotation class Mod(val value: String)
