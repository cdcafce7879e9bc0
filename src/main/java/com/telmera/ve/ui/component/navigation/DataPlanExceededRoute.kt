package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.telmera.ve.ui.screen.videoDetail.DataPlanExceededInitScreen

/**
 * Navigation destination body for the data plan exceeded screen; it ignores the back stack entry
 * and only draws that screen.
 */
internal object DataPlanExceededRoute {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
        ) {
            // The single optional argument is left out, so the screen uses its own default.
            DataPlanExceededInitScreen()
        }
    }
