/*
 * Registers the camera alignment destination in the navigation graph and connects a Koin view
 * model to its screen. On entry it reads a troubleshoot result or a no-connection close flag from
 * the back stack entry's saved state and forwards it to the view model as an event. With neither
 * present it retries the camera preview. View model side effects drive navigation, and state is
 * collected with lifecycle awareness for rendering.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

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

fun NavGraphBuilder.cp2DfcAlignmentDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp2DfcAlignmentRoute>(
        Argument.argCamera + Argument.argVehicleInfo
    ) { entry ->
        val viewModel = koinViewModel<Cp2DfcAlignmentViewModel>()

        val action = entry.savedStateHandle.get<TroubleshootAction>("troubleshootAction")
        // The effect is keyed on whether an action exists, so it runs again when a result arrives.
        // Clearing the key afterwards keeps the same result from being delivered twice.
        LaunchedEffect(action != null) {
            if (action != null) {
                viewModel.onEvent(Cp2DfcAlignmentEvent.OnTroubleshootResult(action))
                entry.savedStateHandle["troubleshootAction"] = null
            }
        }
        val noConnectionClose = entry.savedStateHandle.get<Boolean>("noConnectionClose")
        LaunchedEffect(noConnectionClose == true) {
            // Any stored value, false included, passes this check and is mapped to TryAgain.
            if (noConnectionClose != null) {
                viewModel.onEvent(Cp2DfcAlignmentEvent.OnTroubleshootResult(TroubleshootAction.TryAgain))
                entry.savedStateHandle["noConnectionClose"] = null
            }
        }

        // With a Unit key this runs only on first composition, using the values read at that
        // moment.
        LaunchedEffect(Unit) {
            if (action == null && noConnectionClose == null) {
                // Retry the camera preview unless a troubleshoot result is being delivered
                viewModel.onEvent(Cp2DfcAlignmentEvent.OnCameraPreviewRetry)
            }
        }

        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Cp2DfcAlignmentSideEffect.NavigateBack -> onNavigateBack()
                is Cp2DfcAlignmentSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }

        val state by viewModel.state.collectAsStateWithLifecycle()

        Cp2DfcAlignmentScreen(
            state = state,
            onEvent = viewModel::onEvent
        )

    }
}
