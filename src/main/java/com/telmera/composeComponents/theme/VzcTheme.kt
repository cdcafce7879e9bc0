/*
 * Applies this package's colors, shapes and typography through MaterialTheme. It picks the dark or
 * light scheme from isDarkMode.
 */
package com.telmera.composeComponents.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * isDarkMode defaults to the system dark-theme setting, and passing a value overrides it.
 */
@Composable
fun VzcTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (isDarkMode) DarkCustomColorScheme else LightCustomColorScheme,
        shapes = VzcShapes,
        typography = VzcTypography,
        content = content
    )
}
