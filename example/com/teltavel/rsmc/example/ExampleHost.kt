// A short host run: the game's part around the mod, through the stand-in host in stubs/.
package com.teltavel.rsmc.example

import com.teltavel.rsmc.RSMC
import com.teltavel.rsmc.container.ContainerGridUtility
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.eventhandler.legacy
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.block.*
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegistryEvent.MissingMappings
import net.minecraftforge.fml.event.lifecycle.*
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import net.minecraftforge.registries.ForgeRegistries.ITEMS
import org.lwjgl.glfw.GLFW.*

object ExampleHost {
    val mc: Minecraft = Minecraft.m_91087_()
    val player = LocalPlayer()
    val serverPlayer = Player()

    private val started by lazy {
        listOf("iron_ore", "coal", "iron_ingot", "stick", "iron_sword", "nether_wart", "glowstone_dust")
            .forEach { ITEMS.register(ResourceLocation(it), Item()) }
        RSMC()
        FMLJavaModLoadingContext.get().modEventBus.run {
            post(FMLCommonSetupEvent())
            post(FMLClientSetupEvent())
        }
        mc.f_91074_ = player
        mc.serverPlayer = serverPlayer
    }

    /** Loads the mod once and connects the players. */
    fun start() = started

    fun item(id: String) = ITEMS.getValue(ResourceLocation(id))!!

    /** Places [block] and has the player use it; the menu it opened. */
    fun use(block: Block): ContainerGridUtility<*> {
        block.use(player, (block as EntityBlock).newBlockEntity())
        return player.containerMenu as ContainerGridUtility<*>
    }
}

fun main() = with(ExampleHost) {
    start()
    val spells = { listOf(player, serverPlayer).map { it.getRsmc().spellBook.selectedSpellIndex } }
    listOf(GLFW_KEY_R, GLFW_KEY_O, GLFW_KEY_LEFT_ALT, GLFW_KEY_5).forEach { mc.keyPress(it, GLFW_PRESS); mc.tick() }
    println("Alt+5: spells ${spells()}, hotbar ${player.m_150109_().f_35977_}")
    println("Alt+wheel: cancelled ${mc.scroll(1.0)}, spells ${spells()}")
    mc.keyPress(GLFW_KEY_LEFT_ALT, GLFW_RELEASE)
    for ((block, grid) in listOf(ItemLibrary.smelter to listOf("iron_ore" to 5, "coal" to 3), ItemLibrary.anvil to listOf("iron_ingot" to 2, "stick" to 1))) {
        val menu = use(block.get())
        grid.forEachIndexed { slot, (id, count) -> menu.setItem(slot, ItemStack(item(id), count)) }
        println("${block.id}: ${menu.handler.grid} gives ${menu.handler.result?.outputs}")
        menu.takeResult()
        println("  taken: grid ${menu.handler.grid}, inventory ${player.m_150109_().items}")
    }
    item("iron_ore").legacy("old_ore")
    val mappings = listOf("old_ore", "gone").map { MissingMappings.Mapping<Item>(ResourceLocation("rsmc", it)) }
    MinecraftForge.EVENT_BUS.post(MissingMappings(Item::class.java, mappings))
    println("missing: ${mappings.map { "${it.key} -> ${it.target?.let(ITEMS::getKey)}" }}")
}
