/*
 * Shows a startup loading screen. A wrapper composable gets two Koin view models scoped to the
 * hosting context, starts the loading view model's init, and collects its state. Once initDone
 * turns true, it calls the preferences callback and then asks the navigation view model for the
 * start destination. A stateless screen turns the state into a centered loader or a no-network
 * dialog.
 */
package com.telmera.ve.ui.screen.startingLoading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both defaults cast LocalContext to ViewModelStoreOwner, so the host context must be one (an
 * activity, for example), or the cast throws.
 */
@Composable
fun StartingLoadingInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    ),
    startingLoadingViewModel: StartingLoadingViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    ),
    onPreferencesSet: () -> Unit = {},
) {

    val state by startingLoadingViewModel.state.collectAsStateWithLifecycle()

    // The constant key runs init once when the screen first composes, not on recomposition; later
    // attempts come only through onRetry.
    LaunchedEffect(
        key1 = "StartingLoadingScreenOnLaunch",
        block = { startingLoadingViewModel.init() }
    )

    // Keyed on initDone, this reruns whenever the flag changes; the check ignores the false value
    // seen at first launch.
    LaunchedEffect(
        key1 = state.initDone,
        block = {
            if (state.initDone) {
                onPreferencesSet()
                navigationViewModel.navigateToStartDestination()
            }
        }
    )

    StartingLoadingScreen(
        state = state,
        onRetry = {
            startingLoadingViewModel.init()
        },
        onNavigationEvent = navigationViewModel::onEvent
    )
}

@Composable
fun StartingLoadingScreen(
    state: StartingLoadingState,
    onRetry: () -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {}
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("StartingLoadingScreen")
    ) {
        // Waiting, start and loading all show the same loader; only a network error shows the
        // dialog, whose dismiss sends a back event.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Loader(Modifier.align(Alignment.Center))
            }

            UIStateForGenericScreen.OnStartState -> {
                Loader(Modifier.align(Alignment.Center))
            }

            UIStateForGenericScreen.OnLoadingState -> {
                Loader(Modifier.align(Alignment.Center))
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = onRetry,
                    onDismiss = { onNavigationEvent(NavigationEvent.OnBack) }
                )
            }
        }
    }
}
