/*
 * Wraps content in VzcTheme, a LocalTheme value and a MaterialTheme, and all three get the same
 * resolved dark-mode flag. Dark mode takes effect only in previews or debuggable builds, so other
 * builds always render light whatever the system setting.
 */
package com.telmera.selfinstall.ui.theme

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.telmera.composeComponents.theme.VzcTheme

/**
 * Reading LocalTheme outside VsiTheme yields DarkTheme(false), which is light.
 */
val LocalTheme = compositionLocalOf<DarkTheme> { DarkTheme(false) }

@Composable
fun VsiTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Masks the debuggable bit out of the application flags. Any nonzero result means the build is
    // debuggable.
    val isDebuggable = (LocalContext.current.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    // Dark mode is only honoured in previews and debuggable builds
    val isDarkModeEnabled = if (LocalInspectionMode.current || isDebuggable) isDarkMode else false

    VzcTheme(isDarkMode = isDarkModeEnabled) {
        CompositionLocalProvider(
            LocalTheme provides DarkTheme(isDarkModeEnabled),
        ) {
            MaterialTheme(
                colorScheme = if (isDarkModeEnabled) DarkCustomColorScheme else LightCustomColorScheme,
                shapes = MaterialTheme.shapes,
                typography = MaterialTheme.typography,
                content = content
            )
        }
    }
}
