package com.teltavel.rsmc.util

import java.awt.Color

object ColorUtils {
    fun hexToColor(hexString: String): Color? {
        // Check if the string matches the hexadecimal color format
        if (!hexString.matches(Regex("^#[0-9A-Fa-f]{6}$")) && !hexString.matches(Regex("^#[0-9A-Fa-f]{8}$"))) {
            return null // Return null if the format is invalid
        }

        // Remove the "#" prefix
        val trimmedHex = hexString.replace("#", "")

        // Parse the R, G, B components and optional alpha component
        val r = trimmedHex.substring(0, 2).toInt(16)
        val g = trimmedHex.substring(2, 4).toInt(16)
        val b = trimmedHex.substring(4, 6).toInt(16)
        // The alpha comes last (#RRGGBBAA); without it the colour is fully opaque.
        val a = if (trimmedHex.length == 8) trimmedHex.substring(6, 8).toInt(16) else 255

        // The regex has already ensured each component is two hex digits, so all values are within
        // 0-255.
        return Color(r, g, b, a)
    }
}
