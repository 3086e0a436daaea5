// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.fml.javafmlmod

import net.minecraftforge.eventbus.api.EventBus

class FMLJavaModLoadingContext private constructor() {
    val modEventBus = EventBus()

    companion object {
        private val instance = FMLJavaModLoadingContext()

        fun get() = instance
    }
}
