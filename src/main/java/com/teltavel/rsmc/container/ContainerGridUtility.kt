package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityGrid
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.*

/** Menu over a block entity's grid; each change to the grid goes to [handleChange]. */
abstract class ContainerGridUtility<T : BlockEntityGrid>(
    type: RegistryObject<out MenuType<*>>,
    windowId: Int,
    private val invPlayer: Inventory,
    val handler: T
) : AbstractContainerMenu(type.get(), windowId) {
    // stillValid compares this with the block of the handler.
    abstract val block: Block

    abstract fun handleChange(handler: T, player: Player)

    fun setItem(slot: Int, stack: ItemStack) {
        // Only slots 0 and 1 exist; any other index throws.
        handler.grid[slot] = stack
        handleChange(handler, invPlayer.player)
    }

    /** Takes the result, which uses up the grid. */
    fun takeResult() {
        // With no result there is nothing to use up, so handleChange is skipped. After a take it
        // recomputes the result from the reduced grid.
        handler.result?.take(invPlayer.player) ?: return
        handleChange(handler, invPlayer.player)
    }

    override fun stillValid(player: Player) = handler.block == block
}

/** The mod's menu types. */
object ContainerLibrary {
    /**
     * Registered on the mod bus in RSMC's init; the entries below resolve only after that.
     */
    val MENUS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "rsmc")

    val smelter = MENUS.register("smelter") { MenuType<ContainerSmelter>() }
    val anvil = MENUS.register("anvil") { MenuType<ContainerSmithingAnvil>() }
}
