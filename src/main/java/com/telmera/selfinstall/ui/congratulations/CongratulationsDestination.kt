/*
 * Wires the congratulations route into the navigation graph. Its entry gets a view model and turns
 * a saved-state flag and a one-time snapshot request into events. It maps queued side effects onto
 * the caller's navigation and finish callbacks, then renders the screen from lifecycle-aware
 * state.
 */
package com.telmera.selfinstall.ui.congratulations

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.congratulationsDestination(
    onNavigate: (Route) -> Unit,
    onPopUpTo: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit,
) {
    // The route takes camera and vehicle arguments, and vehicle info is optional.
    val args = Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo
    transitionComposable<Route.CongratulationsRoute>(args) { entry ->
        val viewModel = koinViewModel<CongratulationsViewModel>()
        val handle = entry.savedStateHandle.get<Boolean>("noConnectionClose")
        // Keyed on a Boolean, so the effect restarts only when the flag turns true or stops being
        // true; a null flag sends nothing, while any non-null value sends the dismissal event when
        // the effect runs.
        LaunchedEffect(handle == true) {
            if (handle != null) {
                viewModel.onEvent(CongratulationsUiEvent.OnNoConnectionDialogDismissed)
            }
        }
        // The Unit key asks for the snapshot once when this entry enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(CongratulationsUiEvent.GetCameraSnapshot)
        }
        // Remembered against the three callbacks, so the handler is rebuilt only when one of them
        // changes.
        SideEffectHandler(viewModel.sideEffectQueue, remember<suspend CoroutineScope.(CongratulationsSideEffect) -> Unit>(onNavigate, finishInstallation, onPopUpTo) {
            { sideEffect ->
                when (sideEffect) {
                    is CongratulationsSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                    is CongratulationsSideEffect.FinishInstallation -> finishInstallation(sideEffect.result)
                    CongratulationsSideEffect.PopUpToScanDevice -> onPopUpTo(Route.ScanDeviceRoute)
                }
            }
        })
        val state by viewModel.state.collectAsStateWithLifecycle()
        CongratulationsScreen(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }
}
