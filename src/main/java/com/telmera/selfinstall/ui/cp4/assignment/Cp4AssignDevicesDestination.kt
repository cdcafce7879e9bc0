/*
 * Registers the composable destination for the device-assignment route and connects a
 * Koin-provided view model to its screen. Results that other screens leave in this back-stack
 * entry's saved state are forwarded to the view model as troubleshoot events and then cleared. The
 * start event is sent only when neither result is present. View model side effects are routed to
 * the navigation and finish callbacks, and the collected state drives the screen.
 */
package com.telmera.selfinstall.ui.cp4.assignment

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.cp4AssignDevicesDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    // Supplies the route's custom argument types through Argument.argDvr and Argument.argVehicle.
    transitionComposable<Route.Cp4AssignDevicesRoute>(
        typeMap = Argument.argDvr + Argument.argVehicle
    ) { backStackEntry ->
        val viewModel = koinViewModel<Cp4AssignDevicesViewModel>()

        // Saved state is read directly rather than observed, so a new value is only seen on a
        // later recomposition.
        val troubleshootAction = backStackEntry.savedStateHandle
            .get<TroubleshootAction>("troubleshootAction")

        // The effect is keyed on whether a result is present, and the entry is cleared after
        // forwarding so the same result is not handled twice.
        LaunchedEffect(troubleshootAction != null) {
            if (troubleshootAction != null) {
                viewModel.onEvent(
                    Cp4AssignDevicesEvent.OnTroubleshootResult(troubleshootAction)
                )
                backStackEntry.savedStateHandle.set<TroubleshootAction?>(
                    "troubleshootAction",
                    null
                )
            }
        }

        val noConnectionClose = backStackEntry.savedStateHandle
            .get<Boolean>("noConnectionClose")

        LaunchedEffect(noConnectionClose == true) {
            // Any stored value, true or false, is treated as a request to try again.
            if (noConnectionClose != null) {
                viewModel.onEvent(Cp4AssignDevicesEvent.OnTroubleshootResult(TroubleshootAction.TryAgain))
                backStackEntry.savedStateHandle.set<Boolean?>("noConnectionClose", null)
            }
        }

        // Start only when not returning with a result from another screen
        LaunchedEffect(Unit) {
            // Both values are captured at first composition, and the Unit key makes this check run
            // only once.
            if (troubleshootAction == null && noConnectionClose == null) {
                viewModel.onEvent(Cp4AssignDevicesEvent.OnStart)
            }
        }

        SideEffectHandler(
            viewModel.sideEffectQueue,
            remember(finishInstallation, onNavigateBack, onNavigate) {
                { sideEffect ->
                    when (sideEffect) {
                        is Cp4AssignDevicesSideEffect.NavigateBack -> onNavigateBack()
                        is Cp4AssignDevicesSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                        is Cp4AssignDevicesSideEffect.FinishInstallation -> finishInstallation(sideEffect.result)
                    }
                }
            }
        )

        // Collection pauses while the lifecycle is below the started state.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Cp4AssignDevicesScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
