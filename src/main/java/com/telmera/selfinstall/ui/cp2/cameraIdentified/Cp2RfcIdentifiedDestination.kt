/*
 * Registers the destination for Cp2RfcIdentifiedRoute. It gets the view model from Koin and
 * renders the screen from the view model's collected state. Screen events go back to the view
 * model, and queued side effects become calls to the two navigation callbacks.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2RfcIdentifiedDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp2RfcIdentifiedRoute> {
        val viewModel: Cp2RfcIdentifiedViewModel = koinViewModel()

        // Side effects are one-shot requests: NavigateBack calls onNavigateBack, and NavigateTo
        // passes its route unchanged to onNavigate.
        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Cp2RfcIdentifiedSideEffect.NavigateBack -> onNavigateBack()
                is Cp2RfcIdentifiedSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }

        val uiState by viewModel.state.collectAsStateWithLifecycle()

        Cp2RfcIdentifiedScreen(
            state = uiState,
            onEvent = viewModel::onEvent
        )
    }
}
