package com.teltavel.rsmc

import com.fasterxml.jackson.module.kotlin.readValue
import com.teltavel.rsmc.example.ExampleHost.item
import com.teltavel.rsmc.example.ExampleHost.start
import com.teltavel.rsmc.plugins.api.script.pluginMapper
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.skill.*
import com.teltavel.rsmc.skill.Skills.HERBLORE
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.util.ColorUtils.hexToColor
import net.minecraft.world.item.Item
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.Color

class SkillTest {
    private fun list(out: SkillRequirements) = out.requirements.map { listOf(it.skill, it.level, it.exp, it.useEffective) }

    @Test
    fun `requirements from JSON skip unknown skills and default missing fields`() {
        val out = SkillRequirements()
        pluginMapper.readValue<Map<String, MapSkillDef>>("""{"cooking": {"level": 9}, "herblore": {"exp": 2.5}}""").forEach { (key, def) -> def.required(key, out) }
        assertEquals(listOf(listOf(HERBLORE, 0, 2.5, true)), list(out))
    }

    @Test
    fun `ingredients share the default requirement and load from plugin data`() {
        start()
        val (a, b) = List(2) { Item().also { Ingredients.add(it, 0x123456, "speed") } }
        assertSame(Ingredients[a]!!.requirements, Ingredients[b]!!.requirements)
        assertEquals(listOf(listOf(HERBLORE, 0, 50.0, true)), list(Ingredients[a]!!.requirements))
        val wart = Ingredients[item("nether_wart")]!!
        assertEquals(listOf(listOf(HERBLORE, 3, 25.0, true)), list(wart.requirements))
        assertEquals("#8B1A1AFF", wart.toDef().color)
        assertEquals(0x80FFD700.toInt(), Ingredients[item("glowstone_dust")]!!.color)
    }

    @Test
    fun `levels and xp invert each other up to 100 and grow linearly above`() {
        assertEquals(1.0, SkillFunctions.getXpForLevel(0))
        (0..100).forEach { assertEquals(it, SkillFunctions.getLevelFromXp(SkillFunctions.getXpForLevel(it) + 1e-6)) }
        assertEquals(5_500_000.0, SkillFunctions.getXpForLevel(101))
        assertEquals(101, SkillFunctions.getLevelFromXp(5_750_000.0))
    }

    @Test
    fun `colours read six or eight hex digits after a hash`() {
        assertEquals(Color(0x11, 0x22, 0x33, 255), hexToColor("#112233"))
        assertEquals(Color(0x11, 0x22, 0x33, 0x44), hexToColor("#11223344"))
        listOf("112233", "#12345", "#1122334", "#11223G").forEach { assertNull(hexToColor(it)) }
    }
}
