package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.recipe.RecipeResult
import net.minecraft.world.item.ItemStack

/** Combines the first stack (active) with the second (passive) up to [craftCount] times, or null. */
fun processCombination(
    ingredients: CombinationIngredients,
    items: List<ItemStack>,
    craftCount: Int,
    outputs: (Int) -> List<ItemStack>
): RecipeResult? {
    // Fewer than two non-empty stacks give no result.
    if (items.size < 2) return null
    // Stacks beyond the first two are ignored.
    val (active, passive) = items
    if (!ingredients.matches(active, passive)) return null
    // Example: if the stacks allow 7 crafts and craftCount is 4, the result is 4 crafts.
    val crafts = ingredients.getCount(active, passive).coerceAtMost(craftCount)
    // use is deferred until take, so computing a result changes no stack.
    return RecipeResult(outputs(crafts)) { ingredients.use(active, passive, crafts, it) }
}
