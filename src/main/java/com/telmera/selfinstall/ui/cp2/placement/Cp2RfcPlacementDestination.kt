/*
 * Registers Cp2RfcPlacementRoute on a navigation graph and wires a Koin-provided view model to
 * Cp2RfcPlacementScreen. State flows from the view model into the screen, and events go back
 * through onEvent. Queued side effects become calls to the navigation callbacks passed in by the
 * caller.
 */
package com.telmera.selfinstall.ui.cp2.placement

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2RfcPlacementDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
) {
    transitionComposable<Route.Cp2RfcPlacementRoute> {
        val viewModel = koinViewModel<Cp2RfcPlacementViewModel>()

        // Routes each queued side effect to the matching callback.
        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Cp2RfcPlacementSideEffect.NavigateBack -> onNavigateBack()
                is Cp2RfcPlacementSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        Cp2RfcPlacementScreen(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }
}
