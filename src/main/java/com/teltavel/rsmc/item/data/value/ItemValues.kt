package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.item.*

/** The value of each item, given by plugins or mapped from recipes. */
object ItemValues {
    private val values = mutableMapOf<Item, Double>()

    operator fun get(item: Item) = values[item]

    operator fun set(item: Item, value: Double) = values.set(item, value)

    /** Gives outputs without a value the ingredients' total value per output item, if all have one. */
    fun doRecipeMappingWithIngredients(ingredients: List<Ingredient>, outputs: List<ItemStack>) {
        // The return leaves the whole function, so one ingredient without a value leaves every
        // output unvalued. Example: 2×5.0 + 1×3.0 = 13.0.
        val total = ingredients.sumOf { (values[it.item] ?: return) * it.count }
        // 13.0 over two outputs of count 1 gives 6.5 each. Double division by a zero count yields
        // Infinity, or NaN when the total is 0.
        val each = total / outputs.sumOf { it.count }
        // putIfAbsent keeps values that plugins gave or that an earlier mapping set.
        outputs.forEach { it.item?.let { item -> values.putIfAbsent(item, each) } }
    }
}
