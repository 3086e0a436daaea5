/*
 * Lists recipe kinds, each keyed by its lowercase name.
 */
package com.teltavel.rsmc.recipe

enum class RecipeType {
    ARTISAN, SMELTER, ANVIL, COMBINE, CRUCIBLE, MOBILE, CHARM;

    val key = name.lowercase()
}
