/*
 * Shows the driver profile list destination with no arguments taken from the back stack entry.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.ui.screen.driverProfile.list.DriverProfileListInitScreen

/**
 * The AnimatedContentScope receiver marks this as full-screen destination content.
 */
internal val ComposableSingletonsMainNavHost7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        DriverProfileListInitScreen()
    }
