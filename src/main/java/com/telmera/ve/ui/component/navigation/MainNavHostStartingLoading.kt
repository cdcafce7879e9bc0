/*
 * Shows the starting loading screen as a navigation destination. When it first appears it locks
 * the activity to sensor-portrait orientation, and its retry button resets the event query view
 * model to its preferred defaults in the background.
 */
package com.telmera.ve.ui.component.navigation

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.ui.screen.startingLoading.StartingLoadingInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MainNavHostStartingLoading(
    private val setOrientationForScreen: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keyed on Unit, so the orientation request runs once when this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }

        StartingLoadingInitScreen(
            retryButtonClick = {
                coroutineScope.launch(Dispatchers.IO) {
                    eventQueryRequestViewModel.initToPreferredDefault()
                }
            }
        )
    }
}
