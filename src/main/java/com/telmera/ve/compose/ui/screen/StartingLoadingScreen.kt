/*
 * Shows a loader in the middle of the screen while the activity-scoped starting view model
 * initialises, then, once its initDone flag is true, calls onPreferencesSet and asks the shared
 * navigation view model to go to the start destination.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.StartingLoadingViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun StartingLoadingScreen(
    // View models are scoped to the hosting activity, not the current back stack entry
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    ),
    startingLoadingViewModel: StartingLoadingViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    ),
    onBack: () -> Unit = {},
    onPreferencesSet: () -> Unit = {}
) {
    // The box fills the whole screen, so aligning the loader to Center places it in the middle of
    // the screen.
    Box(modifier = Modifier.fillMaxSize()) {
        Loader(
            modifier = Modifier.align(Alignment.Center)
        )
    }

    // Keyed on initDone, the effect restarts only when the flag changes, so a false value does
    // nothing and each change to true calls the callback and navigates once.
    LaunchedEffect(startingLoadingViewModel.initDone) {
        if (startingLoadingViewModel.initDone) {
            onPreferencesSet()
            navigationViewModel.navigateToStartDestination()
        }
    }
}
