package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.*
import com.teltavel.rsmc.recipe.*
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity

/** Block entity with a grid of two stacks and the result of [type]'s recipes for it. */
abstract class BlockEntityGrid(block: Block, private val type: RecipeType) : BlockEntity(block), MenuProvider {
    /**
     * Slot 0 is the active stack and slot 1 the passive one. Empty slots hold ItemStack.EMPTY,
     * never null.
     */
    val grid = MutableList(2) { ItemStack.EMPTY }
    var result: RecipeResult? = null
        private set

    /** Recomputes [result] for the grid's stacks, in grid order. */
    fun updateRecipe(player: Player) {
        // Empty stacks are dropped, so a single filled slot reaches the recipes as a one-item list
        // whichever slot it is in.
        result = Recipes.getResult(type, player, grid.filterNot(ItemStack::isEmpty))
    }
}

class BlockEntitySmelter(block: Block) : BlockEntityGrid(block, RecipeType.SMELTER) {
    override fun createMenu(windowId: Int, inventory: Inventory, player: Player) = ContainerSmelter(windowId, inventory, this)
}

class BlockEntityAnvil(block: Block) : BlockEntityGrid(block, RecipeType.ANVIL) {
    override fun createMenu(windowId: Int, inventory: Inventory, player: Player) = ContainerSmithingAnvil(windowId, inventory, this)
}
