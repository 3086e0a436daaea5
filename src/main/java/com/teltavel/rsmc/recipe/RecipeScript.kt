package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.polyDeserialize
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripts.getArgs
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/** Recipe that may alter the state of the inventories. */
interface RecipeScript : BaseScript {
    /**
     * Find a result based on the inputs to the recipe.
     */
    fun getResult(player: Player, items: List<ItemStack>): RecipeResult? = null

    /**
     * Find a result based on the inputs to the recipe.
     */
    fun getResult(player: EntityWrapper, items: List<ItemWrapper>): RecipeResult? = null

    /**
     * Find a result based on the inputs to the recipe.
     */
    fun getResult(player: Player, inv: InventoryManager): RecipeResult? = null

    /**
     * Extract the recipe's inputs so that their values can be determined.
     */
    fun mapItemValues() {}

    /**
     * Get the guide structure for this recipe.
     */
    fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String
    ): Guide? = null

    /**
     * A wrapper around a recipe loaded using a plugin.
     */
    class Wrapped(private val script: InvocableScript) : RecipeScript {
        /**
         * Only the EntityWrapper overload is bridged to the plugin; the other getResult overloads
         * keep their null default.
         */
        override fun getResult(player: EntityWrapper, items: List<ItemWrapper>): RecipeResult? {
            // If the plugin defines no getResult, the value is absent and deserializes to no
            // result.
            val value = script.invokeIfPresent("getResult") {
                getArgs(
                    listOf(
                        "player" to player,
                        "items" to items
                    )
                )
            }

            // The plugin's return value is decoded polymorphically and only its inner result is
            // kept.
            return value.polyDeserialize<RecipeResult.Wrapped>()?.result
        }

        override fun mapItemValues() {
            // Unlike getResult, this uses invoke rather than invokeIfPresent, so the plugin is
            // expected to define mapValues.
            script.invoke("mapValues", getArgs(emptyMap()))
        }
    }
}
