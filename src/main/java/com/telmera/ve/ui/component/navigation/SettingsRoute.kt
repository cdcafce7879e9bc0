package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.telmera.ve.ui.screen.settings.SettingsInitScreen

/**
 * Navigation destination body for the settings screen; it ignores the back stack entry and
 * animation scope and only draws the settings screen.
 */
internal object SettingsRoute {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
        ) {
            // Both optional arguments are left out, so the screen uses its own defaults for both.
            SettingsInitScreen()
        }
    }
