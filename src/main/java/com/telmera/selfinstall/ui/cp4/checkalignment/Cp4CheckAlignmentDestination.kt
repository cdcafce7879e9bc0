/*
 * Registers the alignment-check screen in the navigation graph and connects its Koin view model to
 * the caller's navigation callbacks. On entry it sends OnStart, and it sends RefreshClicked when a
 * flag appears in the entry's saved state. Side effects from the view model's queue become back,
 * forward, pop-up or finish calls. State is collected with lifecycle awareness and rendered by the
 * screen, which sends events back through onEvent.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp4CheckAlignmentDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    onPopUpTo: (Route) -> Unit,
    finishInstallation: (result: VzcSelfInstallResult) -> Unit
) {
    transitionComposable<Route.Cp4CheckAlignmentRoute>(
        typeMap = Argument.argDvr
    ) { entry ->
        val viewModel: Cp4CheckAlignmentViewModel = koinViewModel()
        val isNoConnectionClosed =
            entry.savedStateHandle.get<Boolean>("noConnectionClose")

        // Any value set by the no-connection screen triggers a refresh
        LaunchedEffect(isNoConnectionClosed == true) {
            isNoConnectionClosed?.let {
                viewModel.onEvent(Cp4CheckAlignmentEvent.RefreshClicked)
            }
        }

        // The Unit key sends OnStart once per composition entry, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(Cp4CheckAlignmentEvent.OnStart)
        }

        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Cp4CheckAlignmentSideEffect.NavigateBack -> onNavigateBack()
                is Cp4CheckAlignmentSideEffect.NavigateTo -> onNavigate(sideEffect.route)
                is Cp4CheckAlignmentSideEffect.FinishInstallation ->
                    finishInstallation(sideEffect.result)

                is Cp4CheckAlignmentSideEffect.PopUpToSetupCameras ->
                    onPopUpTo(Route.Cp4SetupCamerasRoute(sideEffect.dvr))
            }
        }

        val uiState by viewModel.state.collectAsStateWithLifecycle()

        Cp4CheckAlignmentScreen(
            state = uiState,
            onEvent = viewModel::onEvent
        )
    }
}
