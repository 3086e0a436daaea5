// Stand-in for Minecraft/Forge.
package net.minecraft.network.chat

data class TranslatableComponent(val key: String)
