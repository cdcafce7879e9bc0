package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.driverProfile.safetyScore.DriverProfileSafetyScoreInitScreen

/**
 * Navigation destination body for the safety score screen; it reads the typed route from the back
 * stack entry and passes its id on.
 */
internal object DriverProfileSafetyScoreRoute {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
        ) {
            // Decoding runs on every recomposition, but only the first decoded id is kept below.
            val route = backStackEntry.toRoute<Screen.DriverProfileSafetyScore>()
            // The state is created only on the first composition; later recompositions reuse it,
            // so a changed route id would not reach the screen.
            val eventId = remember { mutableStateOf(route.id) }
            // The two view model arguments are left out, so the screen uses its own defaults; only
            // the event id is given.
            DriverProfileSafetyScoreInitScreen(eventId.value)
        }
    }
