/*
 * Registers the before-you-begin screen in the navigation graph and connects its view model to the
 * host's callbacks. The view model comes from Koin, is sent OnStart, and its state drives the
 * screen; navigation and finishing reach the host only as side effects.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.cp4BeforeBeginDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    transitionComposable<Route.Cp4BeforeBeginRoute>(
        typeMap = Argument.argDvr
    ) {
        val viewModel: Cp4BeforeBeginViewModel = koinViewModel()

        // Keyed on Unit, so OnStart is sent once each time the destination enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(Cp4BeforeBeginEvent.OnStart)
        }

        SideEffectHandler(viewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Cp4BeforeBeginSideEffect.NavigateTo -> onNavigate(sideEffect.route)

                is Cp4BeforeBeginSideEffect.NavigateBack -> onNavigateBack()

                is Cp4BeforeBeginSideEffect.FinishInstallation -> finishInstallation(sideEffect.result)
            }
        }

        // State is collected only while the lifecycle is at least started, and each new value
        // recomposes the screen.
        Cp4BeforeBeginScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }
}
