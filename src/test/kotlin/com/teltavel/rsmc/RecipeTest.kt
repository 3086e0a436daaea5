package com.teltavel.rsmc

import com.teltavel.rsmc.example.ExampleHost.item
import com.teltavel.rsmc.example.ExampleHost.player
import com.teltavel.rsmc.example.ExampleHost.start
import com.teltavel.rsmc.example.ExampleHost.use
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.recipe.*
import com.teltavel.rsmc.recipe.RecipeType.*
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.RecipeGuide
import net.minecraft.world.item.*
import org.jline.terminal.Size
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.io.TempDir
import java.io.File

class RecipeTest {
    @BeforeEach
    fun setUp() = start()

    private fun stack(id: String, count: Int) = ItemStack(item(id), count)

    private fun shown(stacks: List<ItemStack>?) = stacks?.map { "${it.count} ${it.item}" }

    @Test
    fun `the smelter crafts at most craftCount and taking uses up the grid`() {
        val menu = use(ItemLibrary.smelter.get())
        menu.setItem(0, stack("iron_ore", 9))
        menu.setItem(1, stack("coal", 6))
        assertEquals(shown(listOf(stack("iron_ingot", 4))), shown(menu.handler.result?.outputs))
        menu.takeResult()
        assertEquals(listOf(5, 2), menu.handler.grid.map { it.count })
        assertEquals(shown(listOf(stack("iron_ingot", 4))), shown(player.m_150109_().items.takeLast(1)))
    }

    @Test
    fun `the anvil crafts by the scarcer stack, only in grid order`() {
        val menu = use(ItemLibrary.anvil.get())
        menu.setItem(0, stack("stick", 3))
        menu.setItem(1, stack("iron_ingot", 5))
        assertNull(menu.handler.result)
        menu.setItem(0, stack("iron_ingot", 5))
        menu.setItem(1, stack("stick", 3))
        assertEquals(shown(listOf(stack("iron_sword", 2))), shown(menu.handler.result?.outputs))
    }

    @Test
    fun `a combination from plugin JSON maps values and gives its guide`() {
        val recipe = Recipes[ANVIL].single()
        assertEquals(listOf(15.0, 31.0), listOf("iron_ingot", "iron_sword").map { ItemValues[item(it)] })
        val guide = recipe.getGuide(SkillRequirements(), ANVIL, "smithing") as RecipeGuide
        assertEquals(Size(2, 1), guide.size)
        assertEquals(item("iron_sword"), guide.icon.stack.item)
        assertEquals(5, recipe.properties.size)
    }

    @Test
    fun `an output gets a value only when every ingredient has one`() {
        val (known, unknown, output) = List(3) { Item() }
        ItemValues[known] = 4.0
        val map = { ItemValues.doRecipeMappingWithIngredients(listOf(Ingredient(known, 2), Ingredient(unknown, 1)), listOf(ItemStack(output, 5))) }
        map()
        assertNull(ItemValues[output])
        ItemValues[unknown] = 2.0
        map()
        assertEquals(2.0, ItemValues[output])
    }

    @Test
    fun `plugin scripts answer from their functions and unknown items are skipped`(@TempDir folder: File) {
        val recipes = Recipes.all.size
        fun write(path: String, text: String) = File(folder, "recipes/$path").apply { parentFile.mkdirs() }.writeText(text)
        write("crucible/a.js", """var mapped = 0; function mapValues(args) { mapped++; }
            function getResult(args) { var s = args.items.get(0); if (s.id == "minecraft:stick") return { outputs: [{ item: "coal", count: mapped * s.count }] }; }""")
        write("mobile/b.js", "function mapValues(args) {}")
        write("charm/c.json", """{"type": "basic_combination", "ingredients": {"active": {"item": "nothing"}, "passive": {"item": "coal"}}, "outputs": []}""")
        PluginManager(folder).load()
        assertEquals(recipes + 2, Recipes.all.size)
        fun result(type: RecipeType, id: String) = shown(Recipes.getResult(type, player, listOf(stack(id, 3)))?.outputs)
        assertEquals(shown(listOf(stack("coal", 3))), result(CRUCIBLE, "stick"))
        assertNull(result(CRUCIBLE, "coal"))
        assertNull(result(MOBILE, "stick"))
    }
}
