/*
 * Registers the swap-confirmation screen in the navigation graph and connects a Koin-provided view
 * model to it. State flows from the view model into SwapConfirmationScreen, and user events flow
 * back through onEvent. One-off side effects are drained from the view model's queue and handed to
 * the two callbacks, either to navigate or to finish the installation. A flag left in the back
 * stack entry's saved state is forwarded to the view model as a dismiss event.
 */
package com.telmera.selfinstall.ui.swapCamera.confirmation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cameraswap.confirmation.SwapConfirmationEvent
import com.telmera.selfinstall.ui.cameraswap.confirmation.SwapConfirmationScreen
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.swapConfirmationDestination(
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    transitionComposable<Route.SwapConfirmationRoute>(
        typeMap = (Argument.argCamera + Argument.argVehicle + Argument.argVehicleInfo)
    ) { entry ->
        val viewModel: SwapConfirmationViewModel = koinViewModel()

        // Set by the no-connection screen when it is closed
        entry.savedStateHandle.get<Boolean>("noConnectionClose").let { closeFlag ->
            LaunchedEffect(closeFlag == true) {
                // The effect runs at first composition and again only when its key flips. The
                // event is sent whenever the flag is non-null at that moment, so a stored false
                // also sends it.
                closeFlag?.let {
                    viewModel.onEvent(SwapConfirmationEvent.OnNoConnectionDismiss)
                }
            }
        }

        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is SwapConfirmationSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                is SwapConfirmationSideEffect.FinishInstallation -> {
                    finishInstallation(sideEffect.result)
                }
            }
        }

        val swapConfirmationState by viewModel.state.collectAsStateWithLifecycle()
        SwapConfirmationScreen(
            state = swapConfirmationState,
            onEvent = viewModel::onEvent
        )
    }
}
