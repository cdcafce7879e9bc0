/*
 * Holds the named, fully opaque ARGB colors that both color schemes draw from.
 */
package com.telmera.composeComponents.theme

import androidx.compose.ui.graphics.Color

object VzcColors {
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    val red = Color(0xFFEE001E)
    val extraLightRed = Color(0xFFFFE1DE)
    val extraDarkRed = Color(0xFF64140F)
    val blue = Color(0xFF0077B4)
    val extraLightBlue = Color(0xFFCEEEFF)
    val middleBlue = Color(0xFF4FBDF6)
    /**
     * This is the same value as blue, so the dark scheme's inversePrimary matches the light
     * scheme's tertiary.
     */
    val deepCerulean = Color(0xFF0077B4)
    val extraDarkBlue = Color(0xFF00517B)
    val nearBlack = Color(0xFF222222)
    val orange = Color(0xFFED7000)
    val extraLightOrange = Color(0xFFFFE2CB)
    val extraDarkOrange = Color(0xFF793A00)
    val gray = Color(0xFFE0E0E0)

    /**
     * Every color from here down is used only by DarkCustomColorScheme.
     */
    val concrete = Color(0xFFF2F2F2)
    val darkRed = Color(0xFF941F17)
    val darkBlue = Color(0xFF005E8F)
    val codGray = Color(0xFF121212)
    val neonCarrot = Color(0xFFFD9638)
    val darkOrange = Color(0xFFCB6000)
    val boulder = Color(0xFF757575)
}
