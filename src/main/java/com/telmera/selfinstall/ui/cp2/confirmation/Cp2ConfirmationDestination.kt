/*
 * Registers the Cp2 confirmation screen in the navigation graph and connects a Koin-provided view
 * model to the screen. Results returned through the back-stack entry's saved state are passed to
 * the view model as troubleshoot events and then cleared. When no such result is present, the view
 * model gets a start event instead. Side effects from the view model are turned into the supplied
 * navigation and finish callbacks.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.cp2ConfirmationDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (route: Route) -> Unit,
    finishInstallation: (result: VzcSelfInstallResult) -> Unit,
) = transitionComposable<Route.Cp2ConfirmationRoute>(
    typeMap = Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo
) { navBackStackEntry ->
    val viewModel = koinViewModel<Cp2ConfirmationViewModel>()
    val troubleshootAction = navBackStackEntry.savedStateHandle.get<TroubleshootAction>("troubleshootAction")
    val noConnectionClose = navBackStackEntry.savedStateHandle.get<Boolean>("noConnectionClose")
    // The key tracks whether a result is present, so the effect runs again when one arrives.
    // Clearing the key afterwards stops the same result from being delivered a second time.
    LaunchedEffect(troubleshootAction != null) {
        troubleshootAction?.let {
            viewModel.onEvent(Cp2ConfirmationEvent.OnTroubleshootResult(it))
            navBackStackEntry.savedStateHandle["troubleshootAction"] = null
        }
    }
    // Any non-null value, including false, is forwarded as a Close result, because the body checks
    // only for null.
    LaunchedEffect(noConnectionClose == true) {
        noConnectionClose?.let {
            viewModel.onEvent(Cp2ConfirmationEvent.OnTroubleshootResult(TroubleshootAction.Close))
            navBackStackEntry.savedStateHandle["noConnectionClose"] = null
        }
    }
    // This runs once each time the entry enters composition. A pending returned result suppresses
    // the start event.
    LaunchedEffect(Unit) {
        // Only start when not returning with a troubleshoot result
        if (troubleshootAction == null && noConnectionClose == null) {
            viewModel.onEvent(Cp2ConfirmationEvent.OnStart)
        }
    }
    SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
        when (sideEffect) {
            is Cp2ConfirmationSideEffect.NavigateBack -> onNavigateBack()
            is Cp2ConfirmationSideEffect.NavigateTo -> onNavigate(sideEffect.route)
            is Cp2ConfirmationSideEffect.FinishInstallation -> finishInstallation(sideEffect.result)
        }
    }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    Cp2ConfirmationScreen(uiState, viewModel::onEvent)
}
