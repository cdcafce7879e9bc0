/*
 * Registers the scan device screen in the navigation graph. It reads one-shot results that other
 * destinations leave in the back stack entry's saved state, forwards each one to the view model as
 * an event, and then clears it. Side effects from the view model become back or route navigation
 * through the supplied callbacks, and its state flow, collected with lifecycle awareness, drives
 * the screen.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

const val ARG_RESET_FLOW = "argResetFlow"

fun NavGraphBuilder.scanDeviceDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
) {
    transitionComposable<Route.ScanDeviceRoute> { entry ->

        val viewModel = koinViewModel<ScanDeviceViewModel>()

        // Results handed back by other screens are consumed once, then cleared
        val troubleshootAction = entry.savedStateHandle.get<TroubleshootAction>("troubleshootAction")
        // The key tracks only whether a result is present, so the effect runs when a result
        // appears. Clearing the result flips the key back, and the rerun finds null and does
        // nothing.
        LaunchedEffect(troubleshootAction != null) {
            troubleshootAction?.let {
                viewModel.onEvent(ScanDeviceEvent.OnTroubleshootResult(it))
                entry.savedStateHandle["troubleshootAction"] = null
            }
        }

        val isNoConnectionClosed = entry.savedStateHandle.get<Boolean>("noConnectionClose")
        LaunchedEffect(isNoConnectionClosed == true) {
            isNoConnectionClosed?.let {
                viewModel.onEvent(ScanDeviceEvent.OnTroubleshootResult(TroubleshootAction.Close))
                entry.savedStateHandle["noConnectionClose"] = null
            }
        }

        val isResetFlow = entry.savedStateHandle.get<Boolean>(ARG_RESET_FLOW)
        // Any non-null value, even false, sends OnResetFlow, because the let checks only for null.
        LaunchedEffect(isResetFlow == true) {
            isResetFlow?.let {
                viewModel.onEvent(ScanDeviceEvent.OnResetFlow)
                entry.savedStateHandle[ARG_RESET_FLOW] = null
            }
        }

        SideEffectHandler(viewModel.sideEffectQueue) {
            when (it) {
                is ScanDeviceSideEffect.NavigateBack -> onNavigateBack()
                is ScanDeviceSideEffect.NavigateTo -> onNavigate(it.route)
            }
        }

        val uiState: ScanDeviceUiState by viewModel.state.collectAsStateWithLifecycle()

        // Remembered so the screen receives the same callback reference on every recomposition.
        val onEvent = remember { viewModel::onEvent }

        ScanDeviceScreen(
            uiState = uiState,
            onEvent = onEvent,
        )
    }
}
