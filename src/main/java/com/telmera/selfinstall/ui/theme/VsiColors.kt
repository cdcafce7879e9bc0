/*
 * Defines the fixed colour palette, as ARGB literals, that LightCustomColorScheme and
 * DarkCustomColorScheme assign to Material colour roles.
 */
package com.telmera.selfinstall.ui.theme

import androidx.compose.ui.graphics.Color

object VsiColors {

    // Basics, Reusable in Dark & Light Theme & need to be included in both Theme
    val black: Color = Color(0xFF000000)
    val white: Color = Color(0xFFFFFFFF)
    val vividRed: Color = Color(0XFFEE0000)

    /**
     * Each literal reads 0xAARRGGBB, and the leading FF alpha makes every entry fully opaque. The
     * hex prefix and digit case (0X or 0x, a7 or A7) do not change the value.
     */
    val blue15: Color = Color(0XFF002C4D)
    val blue36: Color = Color(0XFF006FC1)
    val blue46: Color = Color(0xFF0089EC)
    val blue94: Color = Color(0XFFE3F2FD)
    val brown: Color = Color(0XFFB95319)
    val grey11: Color = Color(0XFF1B1D1F)
    val grey20: Color = Color(0XFF333333)
    val grey44: Color = Color(0XFF6F7171)
    val grey65: Color = Color(0XFFa7a7a7)
    val grey85: Color = Color(0XFFd8dada)
    val grey95: Color = Color(0XFFf6f6f6)
    val orange17: Color = Color(0XFF561701)
    val orange58: Color = Color(0XFFff8027)
    val orange94: Color = Color(0XFFffece0)
    val test: Color = Color(0xFFd0d2d2)
}
