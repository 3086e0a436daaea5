// Stand-in for Minecraft/Forge.
package net.minecraft.world.level.block.entity

import net.minecraft.world.level.block.Block

open class BlockEntity(val block: Block)
