/*
 * Registers the troubleshoot screen in the navigation graph and connects its view model to the UI
 * and to the caller's navigation callbacks. The screen passes events to the view model through
 * onEvent and renders the state flow it collects. The view model's side effects are mapped here
 * onto the two callbacks. A back effect carries the selected action, and a forward effect carries
 * a route.
 */
package com.telmera.selfinstall.ui.troubleshoot

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

const val ARG_TROUBLESHOOT_ACTION = "troubleshootAction"

fun NavGraphBuilder.troubleshootDestination(
    onNavigateBack: (TroubleshootAction) -> Unit,
    onNavigateTo: (route: Route) -> Unit
) {
    transitionComposable<Route.TroubleshootRoute> {
        val viewModel: TroubleshootViewModel = koinViewModel()

        SideEffectHandler(viewModel.sideEffectQueue) { effect ->
            when (effect) {
                is TroubleshootSideEffect.NavigateBack -> {
                    onNavigateBack(effect.actionSelected)
                }

                is TroubleshootSideEffect.NavigateTo -> {
                    onNavigateTo(effect.route)
                }
            }
        }

        // The Unit key means OnStart is sent once when the destination enters composition, not
        // again on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(TroubleshootEvent.OnStart)
        }

        val state by viewModel.state.collectAsStateWithLifecycle()
        TroubleshootScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
