/*
 * Registers the congratulations screen as a navigation destination whose route arguments are
 * decoded with the DVR and vehicle types. Inside it, a Koin view model receives events, and its
 * queued side effects are turned into calls to the three callbacks the caller passes in. The
 * destination sends OnStart itself, and sends the dialog-dismiss event when the saved-state flag
 * is set. The screen draws from the view model's collected state and sends user events back
 * through onEvent.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.cp4CongratulationsDestination(
    onNavigate: (Route) -> Unit,
    onPopUpTo: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    transitionComposable<Route.Cp4CongratulationsRoute>(
        typeMap = Argument.argDvr + Argument.argVehicle
    ) { backStackEntry ->
        val congratulationsViewModel = koinViewModel<Cp4CongratulationsViewModel>()

        // Result set by the no-connection dialog when it is closed
        val noConnectionClose = backStackEntry.savedStateHandle.get<Boolean>("noConnectionClose")
        // Keyed on whether the flag equals true, so the effect restarts when that changes. The
        // body fires for any stored value, including false.
        LaunchedEffect(noConnectionClose == true) {
            if (noConnectionClose != null) {
                congratulationsViewModel.onEvent(Cp4CongratulationsEvent.OnNoConnectionDialogDismissed)
            }
        }

        // The Unit key makes OnStart run once when the destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            congratulationsViewModel.onEvent(Cp4CongratulationsEvent.OnStart)
        }

        SideEffectHandler(congratulationsViewModel.sideEffectQueue) { effect ->
            when (effect) {
                is Cp4CongratulationsSideEffect.NavigateTo -> onNavigate(effect.route)
                is Cp4CongratulationsSideEffect.FinishInstallation -> finishInstallation(effect.result)
                // The pop target is fixed here rather than carried by the effect.
                Cp4CongratulationsSideEffect.PopUpToScanDevice -> onPopUpTo(Route.ScanDeviceRoute)
            }
        }

        // Collection pauses while the lifecycle is below STARTED, so state reaching the screen
        // reflects only visible periods.
        val congratulationsUiState by congratulationsViewModel.state.collectAsStateWithLifecycle()
        Cp4CongratulationsScreen(
            state = congratulationsUiState,
            onEvent = congratulationsViewModel::onEvent
        )
    }
}
