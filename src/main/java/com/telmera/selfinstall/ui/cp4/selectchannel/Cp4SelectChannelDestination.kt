/*
 * Registers the select-channel route in the navigation graph, using the DVR argument type map, and
 * connects its Koin view model to the screen. User events go from the screen to the view model's
 * onEvent. State comes back through a lifecycle-aware collection. Each queued side effect is sent
 * to one of three callbacks: navigate back, navigate to a route, or finish installation.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.cp4SelectChannelDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) =
    transitionComposable<Route.Cp4SelectChannelRoute>(
        typeMap = Argument.argDvr
    ) { backStackEntry ->
        val viewModel = koinViewModel<Cp4SelectChannelViewModel>()

        // Read again on every recomposition; it is null when nothing is stored under this key.
        val hasNetworkReturned = backStackEntry.savedStateHandle.get<Boolean>(
            "noConnectionClose"
        )

        // The effect restarts only when the flag's truth value flips. The refresh runs for any
        // non-null stored value, including false.
        LaunchedEffect(hasNetworkReturned == true) {
            hasNetworkReturned?.let { viewModel.onEvent(Cp4SelectChannelEvent.RefreshClicked) }
        }

        // A Unit key means OnStart is sent once each time this destination enters composition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(Cp4SelectChannelEvent.OnStart)
        }

        SideEffectHandler(viewModel.sideEffectQueue) { effect ->
            when (effect) {
                is Cp4SelectChannelSideEffect.NavigateBack -> onNavigateBack()
                is Cp4SelectChannelSideEffect.NavigateTo -> onNavigate(effect.route)
                is Cp4SelectChannelSideEffect.FinishInstallation -> finishInstallation(effect.result)
            }
        }

        val state = viewModel.state.collectAsStateWithLifecycle()
        // Keeps one function reference across recompositions, so the screen is not handed a new
        // lambda each time.
        val onEvent = remember { viewModel::onEvent }

        Cp4SelectChannelScreen(
            state = state.value,
            onEvent = onEvent
        )
    }
