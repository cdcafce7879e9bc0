/*
 * Registers the camera-setup destination in the navigation graph. It gets its view model from Koin
 * and turns saved-state flags left by returning screens into refresh or start events. It sends the
 * view model's side effects to the caller's navigation callbacks and renders the screen from the
 * collected state.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.setupcameras.Cp4SetupCamerasEvent.OnRefreshDvr
import com.telmera.selfinstall.ui.cp4.setupcameras.Cp4SetupCamerasEvent.OnStart
import com.telmera.selfinstall.ui.cp4.setupcameras.Cp4SetupCamerasSideEffect.NavigateBack
import com.telmera.selfinstall.ui.cp4.setupcameras.Cp4SetupCamerasSideEffect.NavigateTo
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

/**
 * Saved-state key read below; any Boolean stored under it makes the screen refresh the DVR instead
 * of starting.
 */
const val ARG_UPDATE_DVR = "argUpdateDvr"

fun NavGraphBuilder.cp4SetupCamerasDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp4SetupCamerasRoute>(
        typeMap = Argument.argDvr
    ) { backStackEntry: NavBackStackEntry ->
        val viewModel = koinViewModel<Cp4SetupCamerasViewModel>()

        val isNoConnectionClosed = backStackEntry.savedStateHandle.get<Boolean>("noConnectionClose")
        // Keyed on whether the flag is true, so it reruns only when that flips; any non-null
        // value, false included, sends a refresh.
        LaunchedEffect(isNoConnectionClosed == true) {
            if (isNoConnectionClosed != null) viewModel.onEvent(OnRefreshDvr)
        }

        val isUpdateDvr = backStackEntry.savedStateHandle.get<Boolean>(ARG_UPDATE_DVR)
        LaunchedEffect(isUpdateDvr == true) {
            if (isUpdateDvr != null) viewModel.onEvent(OnRefreshDvr)
        }

        // Runs on entering composition and starts loading only when neither flag is present, so a
        // refresh above is not followed by a start.
        LaunchedEffect(Unit) {
            if (isUpdateDvr == null && isNoConnectionClosed == null) {
                viewModel.onEvent(OnStart)
            }
        }

        // Remembered per callback pair so the handler keeps a stable lambda that maps each side
        // effect to navigation.
        SideEffectHandler(
            viewModel.sideEffectQueue,
            remember(onNavigateBack, onNavigate) {
                { effect ->
                    when (effect) {
                        is NavigateBack -> onNavigateBack()
                        is NavigateTo -> onNavigate(effect.route)
                    }
                }
            }
        )

        val state by viewModel.state.collectAsStateWithLifecycle()

        Cp4SetupCamerasScreen(state = state, onEvent = remember { viewModel::onEvent })
    }
}
