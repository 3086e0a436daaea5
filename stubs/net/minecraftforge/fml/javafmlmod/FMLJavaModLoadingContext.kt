// Stand-in for Minecraft/Forge.
package net.minecraftforge.fml.javafmlmod

import net.minecraftforge.eventbus.api.EventBus

object FMLJavaModLoadingContext {
    val modEventBus = EventBus()
    fun get() = this
}
