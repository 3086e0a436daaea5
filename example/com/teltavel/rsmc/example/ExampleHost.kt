// Example host run: the game's part, through the stand-in host in stubs/.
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
    // mc, player and serverPlayer are also imported by the tests, so state set on them carries
    // across every run in one process.
    val mc = Minecraft.m_91087_()
    // These are two separate players, so getRsmc gives each its own PlayerData; comparing their
    // spell indices shows whether a selection reached the server side.
    val player = LocalPlayer()
    val serverPlayer = Player()

    // Lazy, so this block runs once however often start is called. Items are registered first
    // because the common setup event loads plugins, which look items up by id.
    private val started by lazy {
        "iron_ore coal iron_ingot stick iron_sword nether_wart glowstone_dust".split(" ").forEach { ITEMS.register(ResourceLocation(it), Item()) }
        // Construction subscribes the instance to the mod bus, so it has to come before the posts
        // below.
        RSMC()
        FMLJavaModLoadingContext.get().modEventBus.run {
            post(FMLCommonSetupEvent())
            post(FMLClientSetupEvent())
        }
        mc.f_91074_ = player
        mc.serverPlayer = serverPlayer
    }

    fun start() = started

    fun item(id: String) = ITEMS.getValue(ResourceLocation(id))!!

    /** The menu that using a new [block] opens. */
    fun use(block: Block): ContainerGridUtility<*> {
        block.use(player, (block as EntityBlock).newBlockEntity())
        return player.containerMenu as ContainerGridUtility<*>
    }
}

fun main() = with(ExampleHost) {
    start()
    val spells = { listOf(player, serverPlayer).map { it.getRsmc().spellBook.selectedSpellIndex } }
    // Each key is pressed and ticked in turn, and none is released. Alt stays held, so, as in
    // StartTest, Alt+5 leaves both indices at 4.
    listOf(GLFW_KEY_R, GLFW_KEY_LEFT_CONTROL, GLFW_KEY_O, GLFW_KEY_LEFT_ALT, GLFW_KEY_5).forEach { mc.keyPress(it, GLFW_PRESS); mc.tick() }
    println("Alt+5: spells ${spells()}, hotbar ${player.m_150109_().f_35977_}")
    // With Alt held, scroll reports the event as cancelled and lowers both indices by one.
    println("Alt+wheel: cancelled ${mc.scroll(1.0)}, spells ${spells()}")
    mc.keyPress(GLFW_KEY_LEFT_ALT, GLFW_RELEASE)
    for ((block, grid) in listOf(ItemLibrary.smelter to "iron_ore coal", ItemLibrary.anvil to "iron_ingot stick")) {
        val menu = use(block.get())
        // Slot 0 gets 3 items and slot 1 gets 2; each setItem recomputes the result.
        grid.split(" ").forEachIndexed { slot, id -> menu.setItem(slot, ItemStack(item(id), 3 - slot)) }
        println("${block.id}: ${menu.handler.grid} gives ${menu.handler.result?.outputs}")
        menu.takeResult()
        println("  taken: grid ${menu.handler.grid}")
    }
    println("inventory: ${player.m_150109_().items}")
    item("iron_ore").legacy("old_ore")
    val mappings = listOf("old_ore", "gone").map { MissingMappings.Mapping<Item>(ResourceLocation("rsmc", it)) }
    MinecraftForge.EVENT_BUS.post(MissingMappings(Item::class.java, mappings))
    println("missing: ${mappings.map { "${it.key} -> ${it.target?.let(ITEMS::getKey)}" }}")
}
