package com.teltavel.rsmc.skill

/** The skills, with the lowercase keys that plugins use. */
enum class Skills {
    HERBLORE;

    /**
     * Keys are the lowercase enum name, e.g. "herblore".
     */
    val key = name.lowercase()

    companion object {
        // An unknown key gives null.
        operator fun get(key: String) = values().firstOrNull { it.key == key }
    }
}

/** The skill levels and experience that something requires. */
class SkillRequirements {
    class Requirement(val skill: Skills, val level: Int, val exp: Double, val useEffective: Boolean)

    val requirements = mutableListOf<Requirement>()

    /**
     * Returns this for chaining. useEffective defaults to true.
     */
    fun require(skill: Skills, level: Int, exp: Double, useEffective: Boolean = true) = apply {
        requirements += Requirement(skill, level, exp, useEffective)
    }
}
