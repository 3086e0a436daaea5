/*
 * Adds one skill requirement to an output set, filling unset fields with defaults.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

class MapSkillDef(
    val level: Int?,
    val exp: Double?,
    val useEffective: Boolean?
) {
    fun required(key: String, out: SkillRequirements) {
        // Unknown skill keys add nothing.
        val skill = Skills[key] ?: return
        out.require(skill, level ?: 0, exp ?: 0.0, useEffective ?: true)
    }
}
