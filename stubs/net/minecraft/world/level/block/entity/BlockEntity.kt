// Stand-in for Minecraft/Forge, not their code.
package net.minecraft.world.level.block.entity

import net.minecraft.world.level.block.Block

open class BlockEntity(val block: Block)
