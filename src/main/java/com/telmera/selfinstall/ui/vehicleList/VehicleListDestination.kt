/*
 * Registers the vehicle list screen in the navigation graph and connects its view model to results
 * left by other screens and to navigation callbacks. Results arrive under two saved-state keys on
 * the back stack entry; each is forwarded once and then cleared, and without either the view model
 * gets a start event. Queued side effects map to the three callbacks, and the collected state
 * drives the screen.
 */
package com.telmera.selfinstall.ui.vehicleList

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import com.telmera.selfinstall.ui.vehiclelist.VehicleListEvent
import com.telmera.selfinstall.ui.vehiclelist.VehicleListScreen
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.vehicleListDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    finishInstallation: () -> Unit,
) {
    // Both keys are read again on each recomposition, so clearing one below changes what the next
    // pass sees.
    transitionComposable<Route.VehicleListRoute> { backStackEntry ->
        val viewModel: VehicleListViewModel = koinViewModel<VehicleListViewModel>()

        val troubleshootAction = backStackEntry
            .savedStateHandle
            .get<TroubleshootAction>("troubleshootAction")
        val noConnectionClose = backStackEntry
            .savedStateHandle
            .get<Boolean>("noConnectionClose")

        // Keyed on presence: when a result appears, the effect runs; after the key is cleared, it
        // flips to false and the rerun does nothing.
        LaunchedEffect(troubleshootAction != null) {
            if (troubleshootAction != null) {
                viewModel.onEvent(VehicleListEvent.OnTroubleshootResult(troubleshootAction))
                backStackEntry
                    .savedStateHandle
                    .set<TroubleshootAction?>("troubleshootAction", null)
            }
        }
        LaunchedEffect(noConnectionClose == true) {
            // Any stored value, true or false, becomes a Close result and is then removed so it is
            // not replayed.
            if (noConnectionClose != null) {
                viewModel.onEvent(VehicleListEvent.OnTroubleshootResult(TroubleshootAction.Close))
                backStackEntry
                    .savedStateHandle
                    .set<Boolean?>("noConnectionClose", null)
            }
        }

        // Runs once on entering composition; OnStart is skipped if a result was pending then.
        LaunchedEffect(Unit) {
            if (troubleshootAction == null && noConnectionClose == null) {
                viewModel.onEvent(VehicleListEvent.OnStart)
            }
        }

        SideEffectHandler(
            sideEffectQueue = viewModel.sideEffectQueue,
            handler = remember(onNavigateBack, onNavigate, finishInstallation) {
                {
                    when (it) {
                        is VehicleListSideEffect.NavigateBack -> onNavigateBack()
                        is VehicleListSideEffect.NavigateTo -> onNavigate(it.route)
                        VehicleListSideEffect.FinishInstallation -> finishInstallation()
                    }
                }
            },
        )

        val state by viewModel.state.collectAsStateWithLifecycle()

        // Remembered so the screen receives the same function instance on every recomposition.
        val onEvent: (VehicleListEvent) -> Unit = remember { viewModel::onEvent }

        VehicleListScreen(
            state = state,
            onEvent = onEvent,
        )
    }
}
