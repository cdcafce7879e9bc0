/*
 * Adds the DVR status screen to the navigation graph and connects it to its Koin view model. On
 * entry it reads two keys that other screens leave in the back stack entry's saved state: a
 * troubleshoot action and a no-connection close flag. Either one is sent to the view model as a
 * troubleshoot result and then cleared. The initial state is fetched only when neither key is
 * present. Side effects from the view model become back or forward navigation, and the collected
 * state drives the screen.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp4DvrStatusDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp4DvrStatusRoute>(
        typeMap = Argument.argDvr
    ) { backStackEntry ->
        val viewModel = koinViewModel<Cp4DvrStatusViewModel>()

        // Result handed back by the troubleshoot screen, cleared once consumed
        val troubleshootAction = backStackEntry.savedStateHandle
            .get<TroubleshootAction>("troubleshootAction")

        // The boolean key restarts this effect only when a result appears or goes away, so setting
        // the key to null below does not send the event twice.
        LaunchedEffect(troubleshootAction != null) {
            if (troubleshootAction != null) {
                viewModel.onEvent(Cp4DvrStatusEvent.OnTroubleshootResult(troubleshootAction))
                backStackEntry.savedStateHandle.set("troubleshootAction", null)
            }
        }

        val noConnectionShutdown = backStackEntry.savedStateHandle
            .get<Boolean>("noConnectionClose")
        // Any stored Boolean, true or false, is turned into a TryAgain result, but this effect
        // restarts only when the value changes to or from true.
        LaunchedEffect(noConnectionShutdown == true) {
            if (noConnectionShutdown != null) {
                viewModel.onEvent(
                    Cp4DvrStatusEvent.OnTroubleshootResult(
                        action = TroubleshootAction.TryAgain
                    )
                )
                backStackEntry.savedStateHandle.set("noConnectionClose", null)
            }
        }

        // Runs once for this entry; a returned result already asks the view model to refresh, so a
        // second fetch is skipped.
        LaunchedEffect(Unit) {
            if (troubleshootAction == null && noConnectionShutdown == null)
                viewModel.onEvent(Cp4DvrStatusEvent.FetchInitialState)
        }

        SideEffectHandler(
            sideEffectQueue = viewModel.sideEffectQueue,
            handler = remember(onNavigateBack, onNavigate) {
                { effect ->
                    when (effect) {
                        is Cp4DvrStatusSideEffect.NavigateBack -> onNavigateBack()
                        is Cp4DvrStatusSideEffect.NavigateTo -> onNavigate(effect.route)
                    }
                }
            }
        )

        val uiState by viewModel.state.collectAsStateWithLifecycle()
        Cp4DvrStatusScreen(
            state = uiState,
            onEvent = remember { viewModel::onEvent }
        )
    }
}
