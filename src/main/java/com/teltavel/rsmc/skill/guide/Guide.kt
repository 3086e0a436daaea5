package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

/** A guide page's data. */
interface Guide

/** A recipe's guide page: its ingredient stacks laid out in [size]. */
class RecipeGuide(
    val items: List<List<ItemStack>>,
    val size: Size,
    val description: List<TranslatableComponent>,
    val icon: TitledIcon,
    val requirements: SkillRequirements,
    val category: String
) : Guide

/**
 * The stack shown as a guide page's icon.
 */
class TitledIcon(val stack: ItemStack)
