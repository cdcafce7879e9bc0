/*
 * Registers the destination for Route.Cp2RfcTidyWiresRoute. It gets the view model through Koin
 * and maps the view model's queued side effects to the caller's back or navigate callbacks. It
 * then draws the screen from the collected state and sends user events back to onEvent.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2RfcTidyWiresDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp2RfcTidyWiresRoute> {
        val viewModel = koinViewModel<Cp2RfcTidyWiresViewModel>()

        SideEffectHandler(sideEffectQueue = viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Cp2RfcTidyWiresSideEffect.NavigateBack -> onNavigateBack()
                is Cp2RfcTidyWiresSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }

        // Collection follows the lifecycle, so state updates pause while the screen is below the
        // started state.
        val state by viewModel.state.collectAsStateWithLifecycle()

        Cp2RfcTidyWiresScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
