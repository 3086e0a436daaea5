package com.teltavel.rsmc

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.eventhandler.legacy
import com.teltavel.rsmc.example.ExampleHost.mc
import com.teltavel.rsmc.example.ExampleHost.player
import com.teltavel.rsmc.example.ExampleHost.serverPlayer
import com.teltavel.rsmc.example.ExampleHost.start
import com.teltavel.rsmc.recipe.Recipes
import net.minecraft.client.KeyMapping
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegistryEvent.MissingMappings
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import org.lwjgl.glfw.GLFW.*
import java.io.*

class StartTest {
    private val spells get() = listOf(player, serverPlayer).map { it.getRsmc().spellBook.selectedSpellIndex }

    @BeforeEach
    fun reset() {
        start()
        mc.keyPress(GLFW_KEY_LEFT_ALT, GLFW_RELEASE)
        mc.tick()
        listOf(player, serverPlayer).forEach { it.getRsmc().spellBook.selectedSpellIndex = 2 }
        player.m_150109_().f_35977_ = 0
    }

    private fun press(vararg keys: Int) = keys.forEach { mc.keyPress(it, GLFW_PRESS); mc.tick() }

    @Test
    fun `loading the mod puts bindings, registries and plugin recipes in place`() {
        assertEquals(10, KeyMapping.ALL.size)
        assertNotNull(ForgeRegistries.BLOCKS.getValue(ResourceLocation("rsmc:smelter")))
        assertNotNull(ForgeRegistries.CONTAINERS.getValue(ResourceLocation("rsmc:anvil")))
        assertTrue(Recipes.all.size >= 2)
    }

    @Test
    fun `R prints the event and Ctrl+O opens settings`() {
        val out = ByteArrayOutputStream()
        val old = System.out
        System.setOut(PrintStream(out))
        try {
            press(GLFW_KEY_R, GLFW_KEY_O)
        } finally {
            System.setOut(old)
        }
        assertEquals(listOf("KeyInputEvent", "Open Settings"), out.toString().lines().dropLast(1).map { it.substringAfter('$').substringBefore('@') })
    }

    @Test
    fun `Alt and a digit select the spell on both sides and keep the hotbar slot`() {
        press(GLFW_KEY_LEFT_ALT, GLFW_KEY_5)
        assertEquals(listOf(4, 4), spells)
        assertEquals(0, player.m_150109_().f_35977_)
    }

    @Test
    fun `releasing Alt drops a pending digit, and a digit without Alt is left to the game`() {
        press(GLFW_KEY_LEFT_ALT)
        mc.keyPress(GLFW_KEY_5, GLFW_PRESS)
        mc.keyPress(GLFW_KEY_LEFT_ALT, GLFW_RELEASE)
        press(GLFW_KEY_7, GLFW_KEY_8)
        assertEquals(listOf(2, 2), spells)
        assertEquals(7, player.m_150109_().f_35977_)
    }

    @Test
    fun `the wheel moves the spell only while Alt is held`() {
        assertFalse(mc.scroll(1.0))
        press(GLFW_KEY_LEFT_ALT)
        assertTrue(mc.scroll(1.0))
        assertEquals(listOf(1, 1), spells)
    }

    private fun <T> remap(type: Class<T>): List<T?> {
        val mappings = listOf("old_item", "old_block", "never").map { MissingMappings.Mapping<T>(ResourceLocation("rsmc", it)) }
        MinecraftForge.EVENT_BUS.post(MissingMappings(type, mappings))
        return mappings.map { it.target }
    }

    @Test
    fun `legacy ids remap within their own table only`() {
        val item = Item().legacy("old_item")
        val block = Block().legacy("old_block")
        assertEquals(listOf(item, null, null), remap(Item::class.java))
        assertEquals(listOf(null, block, null), remap(Block::class.java))
    }
}
