/*
 * Registers the Cp4 monitor-install screen in the navigation graph and connects its Koin-provided
 * view model to that screen. State flows down as lifecycle-aware state, UI events go back through
 * onEvent, and one-off side effects are sent to the navigation and finish callbacks.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp4MonitorInstallDestination(
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit,
) {
    transitionComposable<Route.Cp4MonitorInstallRoute> {
        val viewModel = koinViewModel<Cp4MonitorInstallViewModel>()

        // Keyed on both callbacks, so the handler is rebuilt only when the caller passes new
        // lambdas and never calls an outdated one.
        val sideEffectHandler = remember<suspend CoroutineScope.(Cp4MonitorInstallSideEffect) -> Unit>(
            onNavigate,
            finishInstallation,
        ) {
            { effect ->
                when (effect) {
                    is Cp4MonitorInstallSideEffect.NavigateTo -> onNavigate(effect.route)
                    is Cp4MonitorInstallSideEffect.FinishInstallation -> {
                        finishInstallation(effect.result)
                    }
                }
            }
        }
        SideEffectHandler(viewModel.sideEffectQueue, sideEffectHandler)

        val state by viewModel.state.collectAsStateWithLifecycle()
        // Remembered once, so the screen gets the same function reference on every recomposition.
        val onEvent = remember { viewModel::onEvent }

        Cp4MonitorInstallScreen(
            state = state,
            onEvent = onEvent,
        )
    }
}
