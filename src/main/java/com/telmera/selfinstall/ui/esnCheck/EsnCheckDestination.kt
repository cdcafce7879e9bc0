/*
 * Registers the ESN check screen in the navigation graph. It takes its view model from Koin and
 * sends it OnStart. It turns the view model's side effects into the caller's navigation callbacks
 * and draws the collected state.
 */
package com.telmera.selfinstall.ui.esnCheck

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.esnCheckDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.EsnCheckRoute> { backStackEntry ->
        val viewModel: EsnCheckViewModel = koinViewModel()

        val noConnectionClosed =
            backStackEntry.savedStateHandle.get<Boolean>("noConnectionClose")

        // Keying on the comparison reruns the block only when the flag changes between true and
        // not true. The let fires for any non-null value, false included.
        LaunchedEffect(noConnectionClosed == true) {
            noConnectionClosed?.let {
                viewModel.onEvent(EsnCheckEvent.OnStart)
            }
        }

        // The Unit key runs this once each time the destination enters composition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(EsnCheckEvent.OnStart)
        }

        // The when covers every EsnCheckSideEffect subtype, so each new subtype needs a branch
        // here.
        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is EsnCheckSideEffect.NavigateBack -> onNavigateBack()
                is EsnCheckSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }

        // This collects only while the lifecycle is at least STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        EsnCheckScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
