// Stand-in for Minecraft/Forge.
package net.minecraftforge.client

import net.minecraft.client.KeyMapping

object ClientRegistry {
    fun registerKeyBinding(key: KeyMapping) = KeyMapping.ALL.add(key)
}
