/*
 * Registers the Cp2DfcInstallRoute destination on the navigation graph. It obtains the guide view
 * model from Koin and passes its side effects to the two navigation callbacks. It then draws the
 * screen from the view model's state, collected with lifecycle awareness.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2DfcInstallDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp2DfcInstallRoute> {
        val viewModel = koinViewModel<Cp2DfcInstallGuideViewModel>()
        val sideEffectQueue = viewModel.sideEffectQueue
        // Keyed on both callbacks, so the handler is rebuilt only when the caller passes new
        // lambdas. NavigateBack calls onNavigateBack, and NavigateTo forwards its route to
        // onNavigate.
        val sideEffectHandler: suspend CoroutineScope.(Cp2DfcInstallGuideSideEffect) -> Unit =
            remember(onNavigateBack, onNavigate) {
                { it: Cp2DfcInstallGuideSideEffect ->
                    when (it) {
                        is Cp2DfcInstallGuideSideEffect.NavigateBack -> onNavigateBack()
                        is Cp2DfcInstallGuideSideEffect.NavigateTo -> onNavigate(it.route)
                    }
                }
            }
        SideEffectHandler(
            sideEffectQueue = sideEffectQueue,
            handler = sideEffectHandler
        )
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Remembering the bound reference keeps one onEvent instance across recompositions instead
        // of creating a new lambda each time.
        val onEvent = remember { viewModel::onEvent }
        Cp2DfcInstallGuideScreen(
            state = state,
            onEvent = onEvent
        )
    }
}
