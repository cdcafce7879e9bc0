/*
 * A MaterialTheme that follows the system dark setting unless darkTheme is passed, using
 * Material3's stock dark or light colour scheme.
 */
package com.telmera.module.vzcconfigmanager.ui.lifecycle.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun VzcConfigurationManagerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only the colour scheme is set; typography and shapes keep MaterialTheme's defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}
