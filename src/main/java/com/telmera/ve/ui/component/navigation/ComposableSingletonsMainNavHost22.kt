/*
 * Shows the VOD success destination by decoding its typed route from the back stack entry and
 * passing the device-online flag to the init screen.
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
import com.telmera.ve.ui.screen.vodSuccess.VODSuccessInitScreen

internal val ComposableSingletonsMainNavHost22: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val success = backStackEntry.toRoute<Screen.VODSuccess>()
        val deviceOnline_ by remember {
            // With no remember keys, the flag from the first composition is kept, even though
            // later recompositions decode the route again.
            mutableStateOf(success.deviceOnline)
        }
        VODSuccessInitScreen(
            deviceOnline = deviceOnline_
        )

    }
