/*
 * Adds the swap-remove screen to the navigation graph. The view model comes from Koin, and its
 * state drives the screen. Screen events go back to the view model's onEvent. Its queued side
 * effects become calls to the back or navigate callbacks that the caller supplies.
 */
package com.telmera.selfinstall.ui.swapCamera.remove

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cameraswap.remove.SwapRemoveScreen
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.swapRemoveDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    // This is the same type map the view model passes to toRoute, so both sides decode the camera
    // and vehicle-info arguments the same way.
    transitionComposable<Route.SwapRemoveRoute>(
        typeMap = Argument.argCamera + Argument.argVehicleInfo,
    ) {
        val viewModel = koinViewModel<SwapRemoveViewModel>()

        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is SwapRemoveSideEffect.NavigateBack -> onNavigateBack()
                is SwapRemoveSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            }
        }

        val state by viewModel.state.collectAsStateWithLifecycle()

        SwapRemoveScreen(state = state, onEvent = viewModel::onEvent)
    }
}
