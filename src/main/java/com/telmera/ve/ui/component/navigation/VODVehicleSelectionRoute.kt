package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.telmera.ve.ui.screen.vodVehicleSelection.VODVehicleSelectionInitScreen

/**
 * Navigation destination body for the vehicle selection screen; it ignores the back stack entry
 * and only draws that screen.
 */
internal object VODVehicleSelectionRoute {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
        ) {
            // Both optional arguments are left out, so the screen uses its own defaults for both.
            VODVehicleSelectionInitScreen()
        }
    }
