/*
 * Wraps content in MaterialTheme with this package's Typography and Shapes, using the light
 * palette unless darkTheme is true. The dark palette overrides only primary.
 */
package com.telmera.ve.compose.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val DarkColorPalette = darkColors(
    primary = PrimaryBlue
)

/**
 * Light mode uses black as primary with white content on it, and keeps the blue as primaryVariant.
 */
private val LightColorPalette = lightColors(
    primary = Color.Black,
    primaryVariant = PrimaryBlue,
    secondary = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.Black
)

@Composable
fun MainTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
