/*
 * Tests the mod through ExampleHost, whose start runs setup once per process, so every test class
 * shares the same registries, recipes, item values and player data. StartTest covers registration
 * and key input. RecipeTest covers the grid menus, value mapping and plugin loading. SkillTest
 * covers requirement JSON, herblore ingredients, the level curve and colour parsing. Several
 * expected numbers come from the plugin files loaded at start.
 */
package com.teltavel.rsmc

import com.fasterxml.jackson.module.kotlin.readValue
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.eventhandler.legacy
import com.teltavel.rsmc.example.ExampleHost.item
import com.teltavel.rsmc.example.ExampleHost.mc
import com.teltavel.rsmc.example.ExampleHost.player
import com.teltavel.rsmc.example.ExampleHost.serverPlayer
import com.teltavel.rsmc.example.ExampleHost.start
import com.teltavel.rsmc.example.ExampleHost.use
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.pluginMapper
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.recipe.*
import com.teltavel.rsmc.recipe.RecipeType.*
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.*
import com.teltavel.rsmc.skill.Skills.HERBLORE
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.util.ColorUtils.hexToColor
import net.minecraft.client.KeyMapping
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.*
import net.minecraft.world.level.block.Block
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegistryEvent.MissingMappings
import net.minecraftforge.registries.ForgeRegistries
import org.jline.terminal.Size
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.lwjgl.glfw.GLFW.*
import java.awt.Color
import java.io.*

class StartTest {
    // Client player first, server player second, so each assertion also checks the server side.
    private val spells get() = listOf(player, serverPlayer).map { it.getRsmc().spellBook.selectedSpellIndex }

    @BeforeEach
    fun reset() {
        start()
        // mc is shared, so Alt may still be held from an earlier test; releasing it and ticking
        // clears that.
        mc.keyPress(GLFW_KEY_LEFT_ALT, GLFW_RELEASE)
        mc.tick()
        // Index 2 is the baseline: the wheel test expects 1 after one step, and the release test
        // expects 2 to stay unchanged.
        listOf(player, serverPlayer).forEach { it.getRsmc().spellBook.selectedSpellIndex = 2 }
        player.m_150109_().f_35977_ = 0
    }

    // Keys are never released here, so a modifier stays held for the keys that follow it.
    private fun press(vararg keys: Int) = keys.forEach { mc.keyPress(it, GLFW_PRESS); mc.tick() }

    @Test
    fun `loading the mod puts bindings, registries and plugin recipes in place`() {
        assertEquals(10, KeyMapping.ALL.size)
        assertNotNull(ForgeRegistries.BLOCKS.getValue(ResourceLocation("rsmc:smelter")))
        assertNotNull(ForgeRegistries.CONTAINERS.getValue(ResourceLocation("rsmc:anvil")))
        // At least the smelter and anvil recipes; the plugin test adds more to the shared list,
        // hence the lower bound.
        assertTrue(Recipes.all.size >= 2)
    }

    @Test
    fun `R prints the event and Ctrl+O opens settings`() {
        val out = ByteArrayOutputStream()
        val old = System.out
        System.setOut(PrintStream(out))
        press(GLFW_KEY_R, GLFW_KEY_LEFT_CONTROL, GLFW_KEY_O)
        System.setOut(old)
        // Each line is cut to the text between '$' and '@', so a toString such as
        // Outer$KeyInputEvent@1b2c keeps only KeyInputEvent; dropLast removes the empty string
        // after the final newline.
        assertEquals(listOf("KeyInputEvent", "Open Settings"), out.toString().lines().dropLast(1).map { it.substringAfter('$').substringBefore('@') })
    }

    @Test
    fun `Alt and a digit select the spell on both sides and keep the hotbar slot`() {
        // Digit 5 selects index 4 for both players, and f_35977_ staying 0 shows the digit was not
        // passed on.
        press(GLFW_KEY_LEFT_ALT, GLFW_KEY_5)
        assertEquals(listOf(4, 4), spells)
        assertEquals(0, player.m_150109_().f_35977_)
    }

    @Test
    fun `releasing Alt drops a pending digit, and a digit without Alt is left to the game`() {
        press(GLFW_KEY_LEFT_ALT)
        // 5 is pressed without a tick, and Alt is released before the next tick, so the pending
        // digit is dropped. Keys 7 and 8 then arrive without Alt and go to the game, which leaves
        // f_35977_ at 7 after key 8.
        mc.keyPress(GLFW_KEY_5, GLFW_PRESS)
        mc.keyPress(GLFW_KEY_LEFT_ALT, GLFW_RELEASE)
        press(GLFW_KEY_7, GLFW_KEY_8)
        assertEquals(listOf(2, 2), spells)
        assertEquals(7, player.m_150109_().f_35977_)
    }

    @Test
    fun `the wheel moves the spell only while Alt is held`() {
        // false means the scroll was not cancelled; with Alt held it is cancelled, and both
        // indices move from 2 to 1.
        assertFalse(mc.scroll(1.0))
        press(GLFW_KEY_LEFT_ALT)
        assertTrue(mc.scroll(1.0))
        assertEquals(listOf(1, 1), spells)
    }

    private fun <T> remap(type: Class<T>): List<T?> {
        // A target stays null unless a handler remapped that entry.
        val mappings = listOf("old_item", "old_block", "never").map { MissingMappings.Mapping<T>(ResourceLocation("rsmc", it)) }
        MinecraftForge.EVENT_BUS.post(MissingMappings(type, mappings))
        return mappings.map { it.target }
    }

    @Test
    fun `legacy ids remap within their own table only`() {
        val item = Item().legacy("old_item")
        val block = Block().legacy("old_block")
        // Each legacy id is found only in its own registry's event, and "never" stays unmapped in
        // both.
        assertEquals(listOf(item, null, null), remap(Item::class.java))
        assertEquals(listOf(null, block, null), remap(Block::class.java))
    }
}

class RecipeTest {
    @BeforeEach
    fun setUp() = start()

    private fun stack(id: String, count: Int) = ItemStack(item(id), count)

    private fun outputs(result: RecipeResult?) = result?.outputs?.map { it.item to it.count }

    @Test
    fun `the smelter crafts at most craftCount and taking uses up the grid`() {
        val menu = use(ItemLibrary.smelter.get())
        menu.setItem(0, stack("iron_ore", 9))
        menu.setItem(1, stack("coal", 6))
        // Each craft takes one item from each stack: 9 ore and 6 coal allow 6 crafts, capped at
        // the recipe's craftCount of 4, so the result is 4 ingots.
        assertEquals(listOf(item("iron_ingot") to 4), outputs(menu.handler.result))
        menu.takeResult()
        // Taking removes 4 from each stack, leaving 9-4=5 and 6-4=2, and adds the ingots at the
        // end of the player's items.
        assertEquals(listOf(5, 2), menu.handler.grid.map { it.count })
        assertEquals(4, player.m_150109_().items.last().count)
    }

    @Test
    fun `the anvil crafts by the scarcer stack, only in grid order`() {
        val menu = use(ItemLibrary.anvil.get())
        menu.setItem(0, stack("stick", 3))
        menu.setItem(1, stack("iron_ingot", 5))
        // The first slot is the active ingredient, so sticks first match nothing. Once the stacks
        // are swapped, the stack that allows fewer crafts decides the 2 swords.
        assertNull(menu.handler.result)
        menu.setItem(0, stack("iron_ingot", 5))
        menu.setItem(1, stack("stick", 3))
        assertEquals(listOf(item("iron_sword") to 2), outputs(menu.handler.result))
    }

    @Test
    fun `a combination from plugin JSON maps values and gives its guide`() {
        val recipe = Recipes[ANVIL].single()
        // Both values are set while plugins load at start, either explicitly or by mapping this
        // recipe.
        assertEquals(listOf(15.0, 31.0), listOf("iron_ingot", "iron_sword").map { ItemValues[item(it)] })
        val guide = recipe.getGuide(SkillRequirements(), ANVIL, "smithing") as RecipeGuide
        assertEquals(Size(2, 1), guide.size)
        assertEquals(item("iron_sword"), guide.icon.stack.item)
        assertEquals(5, recipe.properties.size)
    }

    @Test
    fun `an output gets no value while an ingredient has none`() {
        val (known, unknown, output) = List(3) { Item() }
        ItemValues[known] = 4.0
        // known has 4.0 and unknown has none. The return inside sumOf leaves
        // doRecipeMappingWithIngredients at once, so output gets no value.
        ItemValues.doRecipeMappingWithIngredients(listOf(Ingredient(known, 1), Ingredient(unknown, 1)), listOf(ItemStack(output)))
        assertNull(ItemValues[output])
    }

    @Test
    fun `plugin scripts answer from their functions and unknown items are skipped`(@TempDir folder: File) {
        val recipes = Recipes.all.size
        fun write(path: String, text: String) = File(folder, "recipes/$path").apply { parentFile.mkdirs() }.writeText(text)
        // mapped counts mapValues calls. Load maps each recipe once, so mapped is 1 and a stack of
        // 3 sticks gives 1*3=3 coal.
        write("crucible/a.js", """var mapped = 0; function mapValues(args) { mapped++; }
            function getResult(args) { var s = args.items.get(0); if (s.id == "minecraft:stick") return { outputs: [{ item: "coal", count: mapped * s.count }] }; }""")
        write("mobile/b.js", "function mapValues(args) {}")
        // There are three files, but only two new recipes are expected, because this JSON names an
        // unknown item and is dropped.
        write("charm/c.json", """{"type": "basic_combination", "ingredients": {"active": {"item": "nothing"}, "passive": {"item": "coal"}}, "outputs": []}""")
        PluginManager(folder).load()
        assertEquals(recipes + 2, Recipes.all.size)
        fun result(type: RecipeType, id: String) = outputs(Recipes.getResult(type, player, listOf(stack(id, 3))))
        assertEquals(listOf(item("coal") to 3), result(CRUCIBLE, "stick"))
        // For coal, the script's getResult returns undefined, and b.js defines no getResult at
        // all, so both give null.
        assertNull(result(CRUCIBLE, "coal"))
        assertNull(result(MOBILE, "stick"))
    }
}

class SkillTest {
    private fun list(out: SkillRequirements) = out.requirements.map { listOf(it.skill, it.level, it.exp, it.useEffective) }

    @Test
    fun `requirements from JSON skip unknown skills and default missing fields`() {
        val out = SkillRequirements()
        // cooking is not a Skills key, so it is skipped; herblore with only exp gets level 0 and
        // useEffective true.
        pluginMapper.readValue<Map<String, MapSkillDef>>("""{"cooking": {"level": 9}, "herblore": {"exp": 2.5}}""").forEach { (key, def) -> def.required(key, out) }
        assertEquals(listOf(listOf(HERBLORE, 0, 2.5, true)), list(out))
    }

    @Test
    fun `ingredients share the default requirement and load from plugin data`() {
        start()
        val (a, b) = List(2) { Item().also { Ingredients.add(it, 0x123456, "speed") } }
        // Items added with only a colour and an effect share one default requirement: herblore
        // level 0 with 50.0 exp.
        assertSame(Ingredients[a]!!.requirements, Ingredients[b]!!.requirements)
        assertEquals(listOf(listOf(HERBLORE, 0, 50.0, true)), list(Ingredients[a]!!.requirements))
        val wart = Ingredients[item("nether_wart")]!!
        assertEquals(listOf(listOf(HERBLORE, 3, 25.0, true)), list(wart.requirements))
        assertEquals("#8B1A1AFF", wart.toDef().color)
    }

    @Test
    fun `levels and xp invert each other up to 100 and grow linearly above`() {
        assertEquals(1.0, SkillFunctions.getXpForLevel(0))
        (0..100).forEach { assertEquals(it, SkillFunctions.getLevelFromXp(SkillFunctions.getXpForLevel(it) + 1e-6)) }
        // Above level 100 the curve grows linearly: level 101 needs 5,500,000 xp, and 5,750,000 xp
        // still reads as level 101.
        assertEquals(5_500_000.0, SkillFunctions.getXpForLevel(101))
        assertEquals(101, SkillFunctions.getLevelFromXp(5_750_000.0))
    }

    @Test
    fun `colours read six or eight hex digits after a hash`() {
        assertEquals(Color(0x11, 0x22, 0x33, 255), hexToColor("#112233"))
        // Eight digits take the last pair as alpha, six digits mean alpha 255, and seven digits
        // are rejected.
        assertEquals(Color(0x11, 0x22, 0x33, 0x44), hexToColor("#11223344"))
        assertNull(hexToColor("#1122334"))
    }
}
