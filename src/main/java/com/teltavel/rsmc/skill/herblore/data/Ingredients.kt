/*
 * Registers potion ingredients keyed by item, each holding a color, an effect name and a herblore
 * requirement.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item

object Ingredients : ItemValueDataManager<PotionIngredient>(
    "ingredients",
    PotionIngredient.Def::class
) {
    /**
     * Every ingredient added here shares the same defaultRequirements value, so none has its own
     * requirement.
     */
    fun add(item: Item, color: Int, effect: String) {
        set(item, PotionIngredient(item, color, defaultRequirements, effect))

    }

    private val defaultRequirements =
        SkillRequirements().require(Skills.HERBLORE, 0, 50.0)


}
