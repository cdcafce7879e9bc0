/*
 * Adds the realignment screen to the navigation graph. It gets its view model from Koin and asks
 * it to fetch required data on entry and again when a flag arrives through saved state. It passes
 * side effects from the view model to the navigate and finish callbacks, and draws the screen from
 * state that it collects with lifecycle awareness.
 */
package com.telmera.selfinstall.ui.cameraRealignment

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.realignmentDestination(
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit,
) {
    transitionComposable<Route.RealignmentRoute> { navBackStackEntry ->
        val viewModel = koinViewModel<RealignmentViewModel>()

        // This stays null until something stores a Boolean under this key in the entry's saved
        // state.
        val noConnectionClose: Boolean? = navBackStackEntry.savedStateHandle
            .get<Boolean>("noConnectionClose")

        // The key only changes when the flag flips to or from true, so a null-to-true change
        // reruns the effect and fetches again. A stored false matches the null key and does not
        // rerun, though it still fetches if it is already present when the destination first
        // composes.
        LaunchedEffect(noConnectionClose == true) {
            if (noConnectionClose != null) {
                viewModel.onEvent(RealignmentUiEvent.FetchRequiredData)
            }
        }

        // This runs each time the destination enters composition, not on recomposition, so the
        // data is always requested on entry.
        LaunchedEffect(Unit) {
            viewModel.onEvent(RealignmentUiEvent.FetchRequiredData)
        }

        SideEffectHandler(
            sideEffectQueue = viewModel.sideEffectQueue,
            handler = { sideEffect ->
                when (sideEffect) {
                    is RealignmentSideEffect.NavigateTo -> {
                        onNavigate(sideEffect.route)
                    }

                    is RealignmentSideEffect.FinishInstallation -> {
                        finishInstallation(sideEffect.result)
                    }
                }
            },
        )

        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // the screen.
        val state by viewModel.state.collectAsStateWithLifecycle()
        RealignmentScreen(state, viewModel::onEvent)
    }
}
