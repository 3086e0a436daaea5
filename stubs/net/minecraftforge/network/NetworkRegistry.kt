// Stand-in for Minecraft/Forge.
package net.minecraftforge.network

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.simple.SimpleChannel

object NetworkRegistry {
    /**
     * Ignores all arguments, including the ones Forge uses for version checks.
     */
    fun newSimpleChannel(name: ResourceLocation, version: () -> String, client: (String) -> Boolean, server: (String) -> Boolean) =
        SimpleChannel()
}

object NetworkEvent {
    class Context(val sender: Player?)
}
