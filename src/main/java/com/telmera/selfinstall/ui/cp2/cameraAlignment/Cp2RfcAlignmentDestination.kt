/*
 * Registers the camera alignment screen as a navigation destination and connects it to its
 * Koin-supplied view model. Results that other screens leave in this entry's saved state are
 * turned into view model events, then cleared. View model side effects become the navigation
 * callbacks, and state is collected only while the lifecycle is active.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2RfcAlignmentDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
) = transitionComposable<Route.Cp2RfcAlignmentRoute>(
    typeMap = Argument.argCamera
) { entry ->
    val viewModel = koinViewModel<Cp2RfcAlignmentViewModel>()
    val troubleshootAction = entry.savedStateHandle.get<TroubleshootAction?>("troubleshootAction")
    // Keyed on whether a result is present, so the effect reruns when one arrives; clearing it
    // then reruns the effect with nothing to do.
    LaunchedEffect(troubleshootAction != null) {
        troubleshootAction?.let {
            viewModel.onEvent(Cp2RfcAlignmentEvent.OnTroubleshootResult(it))
            // Clear the result so it is handled only once
            entry.savedStateHandle["troubleshootAction"] = null
        }
    }

    val noConnectionClose = entry.savedStateHandle.get<Boolean?>("noConnectionClose")
    // Closing the no-connection screen is handled the same way as choosing TryAgain in
    // troubleshooting.
    LaunchedEffect(noConnectionClose == true) {
        noConnectionClose?.let {
            viewModel.onEvent(Cp2RfcAlignmentEvent.OnTroubleshootResult(TroubleshootAction.TryAgain))
            entry.savedStateHandle["noConnectionClose"] = null
        }
    }

    // Each queued side effect maps to exactly one of the two navigation callbacks passed in.
    SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
        when (sideEffect) {
            is Cp2RfcAlignmentSideEffect.NavigateBack -> onNavigateBack()
            is Cp2RfcAlignmentSideEffect.NavigateTo -> onNavigate(sideEffect.route)
        }
    }

    Cp2RfcAlignmentScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onEvent = viewModel::onEvent
    )
}
