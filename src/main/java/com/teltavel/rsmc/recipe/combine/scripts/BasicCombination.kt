/*
 * Combines two input stacks into copies of fixed output stacks, scaled by how many times the
 * combination runs. A Provider builds it from definitions, defaults unset numbers to 1, and yields
 * nothing when the ingredient pair can't be resolved. The same ingredients and outputs also feed
 * item value mapping and the guide entry.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

/** Basic combination of two stacks. */
class BasicCombination(
    private val ingredients: CombinationIngredients,
    private val outputs: List<ItemStack>,
    private val craftCount: Int,
    private val progress: Int,
    private val successRate: Double
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        return processCombination(ingredients, items, craftCount) { count ->
            outputs.map { item ->
                val out = item.copy()
                // Scaling a copy leaves the stored outputs unchanged for later crafts, so an
                // output of 2 crafted 3 times gives 6.
                out.count *= count
                out
            }
        }
    }

    override fun mapItemValues() {
        // Values are mapped from both ingredients to every output stack.
        ItemValues.doRecipeMappingWithIngredients(ingredients.ingredients, outputs)
    }

    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide {
        // The guide shows the two ingredient item lists in a 2 by 1 grid and uses the first output
        // as its icon, so outputs must not be empty.
        return RecipeGuide(
            ingredients.items,
            Size(2, 1),
            listOf(TranslatableComponent("guide.recipe.combine.description")),
            TitledIcon(outputs.first()),
            requirements,
            category
        )
    }

    override val properties: Map<String, Any?>
        get() = propMap(::ingredients, ::outputs, ::craftCount, ::progress, ::successRate)

    class Provider(
        val ingredients: CombinationIngredients.Def,
        val outputs: List<ItemStackDef>,
        val craftCount: Int?,
        val progress: Int?,
        val successRate: Double?
    ) : BuiltinProvider<BasicCombination> {
        override fun getScript(manager: PluginManager): BasicCombination? {
            // An unresolved ingredient pair gives no script; otherwise there is 1 craft, 1
            // progress and a success rate of 1.0 unless set.
            return ingredients.get(manager)?.let {
                BasicCombination(
                    it,
                    outputs.map(ItemStackDef::getItemStack),
                    craftCount ?: 1,
                    progress ?: 1,
                    successRate ?: 1.0,
                )
            }
        }
    }
}
