// Stand-in for Minecraft/Forge.
package net.minecraftforge.fml.common

annotation class Mod(val value: String)
