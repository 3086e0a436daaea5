// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.fml.event.lifecycle

import net.minecraftforge.eventbus.api.Event

class FMLCommonSetupEvent : Event()

class FMLClientSetupEvent : Event()
