/*
 * Shows the KP2 install guide as a navigation destination and links three view models. The main
 * view model runs the flow. Its side effects either call the navigation callbacks or become events
 * for the alignment and assignment view models. Those two send side effects back that navigate,
 * finish the installation, or replace the main view model's state. Troubleshoot results come in
 * through the back stack entry's SavedStateHandle and are cleared once forwarded. Only the main
 * view model's state is drawn on screen.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The three callbacks come from the nav graph owner. Navigation and finishing go only through
 * them.
 */
fun NavGraphBuilder.kp2InstallGuideDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    // The combined type map lets the route's camera, vehicle and optional vehicle-info arguments
    // be decoded from the back stack entry.
    transitionComposable<Route.Kp2InstallGuideRoute>(
        typeMap = Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo
    ) { backStackEntry ->
        val viewModel: Kp2InstallGuideViewModel = koinViewModel()
        val alignmentViewModel: Kp2AlignmentViewModel = koinViewModel()
        val assignmentViewModel: Kp2AssignmentViewModel = koinViewModel()

        // Observe troubleshoot result from SavedStateHandle
        val troubleshootAction = backStackEntry.savedStateHandle
            .get<TroubleshootAction>("troubleshootAction")
        // The key flips to true when a result appears, which starts the effect. Setting the entry
        // back to null means a later recomposition reads nothing, so the same result is not sent
        // twice.
        LaunchedEffect(troubleshootAction != null) {
            if (troubleshootAction != null) {
                viewModel.onEvent(Kp2InstallGuideEvent.OnTroubleshootResult(troubleshootAction))
                backStackEntry.savedStateHandle["troubleshootAction"] = null
            }
        }

        // No-connection result: forward it as a Close troubleshoot action
        val noConnectionClose = backStackEntry.savedStateHandle.get<Boolean>("noConnectionClose")
        LaunchedEffect(noConnectionClose == true) {
            // This runs on any non-null value. The flag is turned into the same Close event the
            // troubleshoot screen could return, then removed.
            if (noConnectionClose != null) {
                viewModel.onEvent(Kp2InstallGuideEvent.OnTroubleshootResult(TroubleshootAction.Close))
                backStackEntry.savedStateHandle["noConnectionClose"] = null
            }
        }

        // Start the flow on first entry (not when returning from troubleshoot)
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs each time this destination enters composition. Checking
            // both results keeps a return from troubleshooting from restarting the flow with
            // OnStart.
            if (troubleshootAction == null && noConnectionClose == null) {
                viewModel.onEvent(Kp2InstallGuideEvent.OnStart)
            }
        }

        // Main view model side effects, dispatched to navigation and the helper view models
        SideEffectHandler(sideEffectQueue = viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                Kp2InstallGuideSideEffect.NavigateBack -> onNavigateBack()
                is Kp2InstallGuideSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                is Kp2InstallGuideSideEffect.FinishInstallation ->
                    finishInstallation(sideEffect.result)

                is Kp2InstallGuideSideEffect.LoadPreview -> {
                    // forceRefresh chooses the retry event over the first-time preview event. Both
                    // carry the same state.
                    if (sideEffect.forceRefresh) {
                        alignmentViewModel.onEvent(
                            Kp2AlignmentEvent.OnCameraPreviewRetry(sideEffect.state)
                        )
                    } else {
                        alignmentViewModel.onEvent(
                            Kp2AlignmentEvent.OnCameraPreview(sideEffect.state)
                        )
                    }
                }

                is Kp2InstallGuideSideEffect.CameraAssignment -> {
                    assignmentViewModel.onEvent(
                        Kp2AssignmentEvent.OnCameraAssignment(sideEffect.state)
                    )
                }
            }
        }

        // Alignment and assignment results reach the main view model only through updateState.
        // Each UpdateState replaces its whole state.
        SideEffectHandler(sideEffectQueue = alignmentViewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Kp2AlignmentSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                is Kp2AlignmentSideEffect.UpdateState -> viewModel.updateState { sideEffect.state }
            }
        }

        SideEffectHandler(sideEffectQueue = assignmentViewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Kp2AssignmentSideEffect.FinishInstallation ->
                    finishInstallation(sideEffect.result)
                is Kp2AssignmentSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                is Kp2AssignmentSideEffect.UpdateState -> viewModel.updateState { sideEffect.state }
            }
        }

        // Collection pauses while the lifecycle is below started, so the screen stops reading
        // state in the background.
        val state by viewModel.state.collectAsStateWithLifecycle()

        Kp2InstallGuideScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
