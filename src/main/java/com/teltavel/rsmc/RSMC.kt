/*
 * Sets up the mod: the constructor registers the block and menu registries on the mod bus, the
 * common config, the network message and the missing-mapping handler, then subscribes the instance
 * so that both setup events reach it. Client setup attaches the key input handler, and common
 * setup loads plugins from a plugins folder relative to the working directory.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.eventhandler.*
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.api.PluginManager
import net.minecraftforge.common.*
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.lifecycle.*
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import java.io.File

/** The mod's start, constructed by Forge. */
@Mod("rsmc")
class RSMC {
    init {
        val bus = FMLJavaModLoadingContext.get().modEventBus
        ItemLibrary.BLOCKS.register(bus)
        ContainerLibrary.MENUS.register(bus)
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RSMCConfig.spec, "rsmc-common.toml")
        RSMCPacketHandler.register()
        MinecraftForge.EVENT_BUS.register(MissingMappingHandler)
        bus.register(this)
    }

    @SubscribeEvent
    fun setupClient(event: FMLClientSetupEvent) {
        MinecraftForge.EVENT_BUS.register(InputEventHandler)
        InputEventHandler.setup()
    }

    @SubscribeEvent
    fun setupCommon(event: FMLCommonSetupEvent) = PluginManager(File("plugins")).load()
}

/** The mod's common config. */
object RSMCConfig {
    private val builder = ForgeConfigSpec.Builder()

    /** Whether experience grows linearly above level 100. */
    val capExperienceCurve: ForgeConfigSpec.BooleanValue = builder.define("capExperienceCurve", true)

    /**
     * Built after capExperienceCurve is defined, because the spec carries only the entries defined
     * before build.
     */
    val spec: ForgeConfigSpec = builder.build()
}
