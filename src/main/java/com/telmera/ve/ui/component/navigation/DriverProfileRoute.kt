/*
 * Composable destination that decodes the driver-profile route from the back-stack entry, requests
 * sensor portrait orientation, and hands the driver id to the profile init screen. The host
 * supplies the orientation setter.
 */
package com.telmera.ve.ui.component.navigation

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.driverProfile.profile.DriverProfileInitScreen

public class DriverProfileRoute(
    private val setOrientationForScreen: (Int) -> Unit,
) {

    @Composable
    public operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val profile: Screen.DriverProfile = backStackEntry.toRoute()

        // Keyed on Unit, so the orientation request runs once each time this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }

        // The remembered id is the one decoded on first composition and stays fixed across
        // recompositions.
        val driverId by remember {
            mutableStateOf(profile.id)
        }

        DriverProfileInitScreen(
            driverIdMpp = driverId
        )
    }
}
