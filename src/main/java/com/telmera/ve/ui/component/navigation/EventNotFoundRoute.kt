package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.telmera.ve.ui.screen.videoDetail.EventNotFoundInitScreen

/**
 * Navigation destination body for the event not found screen; it ignores the back stack entry and
 * only draws that screen.
 */
internal object EventNotFoundRoute {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
        ) {
            // The single optional argument is left out, so the screen uses its own default.
            EventNotFoundInitScreen()
        }
    }
