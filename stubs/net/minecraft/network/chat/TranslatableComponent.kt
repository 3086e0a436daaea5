// Stand-in for Minecraft/Forge, not their code.
package net.minecraft.network.chat

data class TranslatableComponent(val key: String)
