/*
 * Herblore data for one item, read from plugin data through ItemValueDataManager.Def and written
 * back by toDef. Def.get parses the colour and fills a SkillRequirements from the per-skill map. A
 * colour that does not parse gives null, so the item is left out.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.ColorUtils
import net.minecraft.world.item.Item

/** An item that brews into a potion with [effect] and [color] (ARGB). */
class PotionIngredient(val item: Item, val color: Int, val requirements: SkillRequirements, val effect: String) :
    PluginObject {
    override fun toDef() = Def(
        "#%08X".format(color shl 8 or (color ushr 24)),
        effect,
        requirements.requirements.associate { it.skill.key to MapSkillDef(it.level, it.exp, it.useEffective) }
    )

    /** The plugin form: colour as "#RRGGBB" or "#RRGGBBAA", requirements by skill key. */
    class Def(val color: String, val effect: String, val requirements: Map<String, MapSkillDef>?) :
        ItemValueDataManager.Def<PotionIngredient> {
        override fun get(item: Item): PotionIngredient? {
            val color = ColorUtils.hexToColor(color) ?: return null
            val out = SkillRequirements()
            requirements?.forEach { (key, def) -> def.required(key, out) }
            return PotionIngredient(item, color.rgb, out, effect)
        }
    }
}
