/*
 * Registers the vehicle list route in a navigation graph and connects its Koin-provided view model
 * to the screen. Entering the destination refreshes the list, and a flag stored under
 * "noConnectionClose" in the entry's saved state triggers another refresh. View model side effects
 * map onto the three caller-supplied callbacks, while its state flow drives the screen.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.evcVehicleListDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    transitionComposable<Route.EvcVehicleListRoute> { navigationBackStackEntry ->
        val viewModel = koinViewModel<EvcVehicleListViewModel>()
        val isNoConnectionErrorClosed = navigationBackStackEntry.savedStateHandle.get<Boolean>(
            "noConnectionClose"
        )
        // The key changes only when the flag flips to or from true, yet the body refreshes for any
        // stored value, false included.
        LaunchedEffect(isNoConnectionErrorClosed == true) {
            if (isNoConnectionErrorClosed != null) {
                viewModel.onEvent(EvcVehicleListUiEvent.OnRefreshing)
            }
        }
        // Runs once when the destination enters composition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(EvcVehicleListUiEvent.OnRefreshing)
        }
        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is EvcVehicleListSideEffect.FinishInstallation -> finishInstallation(sideEffect.result)
                is EvcVehicleListSideEffect.NavigateBack -> onNavigateBack()
                is EvcVehicleListSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        EvcVehicleListScreen(
            state = uiState,
            onEvent = remember { viewModel::onEvent }
        )
    }
}
