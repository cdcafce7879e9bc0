/*
 * Shows the driver profile info destination by decoding the typed route and passing the profile id
 * to the init screen.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.driverProfile.info.DriverProfileInfoInitScreen

/**
 * Each recomposition decodes the route, while the id it yields is only used the first time.
 */
internal val ComposableSingletonsMainNavHost9: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val info = backStackEntry.toRoute<Screen.DriverProfileInfo>()
        val id_ by remember {
            // Remembered without keys, so the screen keeps this first id until the entry leaves
            // composition.
            mutableStateOf(info.id)
        }
        DriverProfileInfoInitScreen(
            id = id_,
        )

    }
