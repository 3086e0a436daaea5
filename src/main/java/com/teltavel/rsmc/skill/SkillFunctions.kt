/*
 * Converts between skill levels and cumulative experience using an exponential curve, optionally
 * switched to a linear tail above level 100. The config flag is read once when the object
 * initializes, which fixes the pair of functions that the two public methods delegate to for the
 * rest of the run.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.RSMCConfig
import kotlin.math.log
import kotlin.math.pow

object SkillFunctions {
    private const val B = 2.0
    private const val D = 7.0
    private const val S = 24.0

    /**
     * Growth ratio between consecutive level increments, so the increments double every D levels.
     */
    private val D0 = B.pow(1.0 / D)
    private const val CUTOFF_LEVEL: Int = 100
    private const val CUTOFF_XP: Double = 5_000_000.0
    private const val XP_PER_LEVEL: Double = 500_000.0

    private val xpForLevel: (Int) -> Double = if (RSMCConfig.capExperienceCurve.get()) ::getExpForLevelWithCap
    else ::getExpForLevelWithoutCap

    private val levelFromXp: (Double) -> Int = if (RSMCConfig.capExperienceCurve.get()) ::getLevelFromXpWithCap
    else ::getLevelFromXpWithoutCap


    fun getXpForLevel(level: Int): Double {
        return xpForLevel(level)
    }

    fun getLevelFromXp(xp: Double): Int {
        return levelFromXp(xp)
    }


    /**
     * Must stay below xpForLevel, because object properties initialize top to bottom and this
     * value is computed through it.
     */
    private val TOTAL_EXP_FOR_100: Double = getXpForLevel(CUTOFF_LEVEL)

    // Above the cutoff level, experience grows linearly
    private fun getExpForLevelWithCap(level: Int): Double {
        if (level <= CUTOFF_LEVEL) return getExpForLevelWithoutCap(level)
        return CUTOFF_XP + (XP_PER_LEVEL * (level - CUTOFF_LEVEL))
    }

    private fun getLevelFromXpWithCap(xp: Double): Int {
        if (xp < TOTAL_EXP_FOR_100) return getLevelFromXpWithoutCap(xp)
        else {
            // Inverts the linear tail. toInt truncates, so partial progress toward the next level
            // stays at the lower level.
            return (((xp - CUTOFF_XP) / XP_PER_LEVEL) + CUTOFF_LEVEL).toInt()
        }
    }


    private fun getExpForLevelWithoutCap(level: Int): Double {
        // Level 0 gives 1. Level 7 gives about 255.6, because 2^(7/7) minus 1 is 1 and
        // 24·D0/(D0−1) is about 254.6.
        return ((S * D0 * ((B.pow(level / D) - 1)) / (D0 - 1)) + 1)
    }

    private fun getLevelFromXpWithoutCap(xp: Double): Int {

        return (D * log(xp * (D0 - 1) / S / D0 + 1, B)).toInt()
    }
}
