// Stand-in for Minecraft/Forge.
package net.minecraft.client.player

import net.minecraft.world.entity.player.Player

class LocalPlayer : Player()
