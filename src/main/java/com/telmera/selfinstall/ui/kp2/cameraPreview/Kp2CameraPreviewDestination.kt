/*
 * Registers the camera preview destination in a navigation graph and gets its view model from
 * Koin. Results that a returning screen leaves in the entry's saved state become
 * troubleshoot-result events; if neither result is present, the preview is started instead. Queued
 * side effects become back or route navigation, and the collected state drives the screen.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.kp2CameraPreviewDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Kp2CameraPreviewRoute>(
        Argument.argCamera.plus(Argument.optVehicleInfo)
    ) { entry ->
        val viewModel = koinViewModel<Kp2CameraPreviewViewModel>()

        val troubleshootAction =
            entry.savedStateHandle.get<TroubleshootAction>("troubleshootAction")
        // The key is whether a result exists, so this reruns when the value switches between null
        // and non-null, not when the action itself changes.
        LaunchedEffect(troubleshootAction != null) {
            troubleshootAction?.let { action ->
                viewModel.onEvent(Kp2CameraPreviewEvent.OnTroubleshootResult(action))
            }
        }

        val noConnectionClose =
            entry.savedStateHandle.get<Boolean>("noConnectionClose")
        LaunchedEffect(noConnectionClose == true) {
            // Any non-null value, including false, sends Close, because only null is checked here.
            noConnectionClose?.let {
                viewModel.onEvent(
                    Kp2CameraPreviewEvent.OnTroubleshootResult(
                        TroubleshootAction.Close
                    )
                )
            }
        }

        // Start the preview only when not returning with a troubleshoot result
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once while the entry stays composed, and a result that
            // arrives later does not restart the preview.
            if (troubleshootAction == null && noConnectionClose == null) {
                viewModel.onEvent(Kp2CameraPreviewEvent.OnCameraPreviewRetry)
            }
        }

        SideEffectHandler(sideEffectQueue = viewModel.sideEffectQueue) {
            when (it) {
                is Kp2CameraPreviewSideEffect.NavigateBack -> onNavigateBack()
                is Kp2CameraPreviewSideEffect.NavigateTo -> onNavigate(it.route)
            }
        }

        // By default, collection pauses while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Kp2CameraPreviewScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
