/*
 * Registers the windshield step as a navigation destination. It gets the view model from Koin and
 * forwards each queued side effect to the caller's back or route callback. It then renders the
 * screen from lifecycle-aware state, sending the screen's events back to the view model.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2RfcWindshieldDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp2RfcWindshieldRoute> {
        val viewModel: Cp2RfcWindshieldViewModel = koinViewModel()
        val sideEffectQueue = viewModel.sideEffectQueue
        // Remembered per callback pair so SideEffectHandler keeps the same handler across
        // recompositions, rebuilt only when a navigation callback changes.
        val handler: suspend CoroutineScope.(Cp2RfcWindshieldSideEffect) -> Unit = remember(onNavigateBack, onNavigate) {
            {
                    effect: Cp2RfcWindshieldSideEffect ->
                when (effect) {
                    is Cp2RfcWindshieldSideEffect.NavigateBack -> onNavigateBack()
                    is Cp2RfcWindshieldSideEffect.NavigateTo -> onNavigate(effect.route)
                }
            }
        }

        SideEffectHandler(sideEffectQueue, handler)

        val state by viewModel.state.collectAsStateWithLifecycle()
        // Remembered once so the screen always receives the same event lambda.
        val onEvent = remember { viewModel::onEvent }
        Cp2RfcWindshieldScreen(
            state = state,
            onEvent = onEvent
        )
    }
}
