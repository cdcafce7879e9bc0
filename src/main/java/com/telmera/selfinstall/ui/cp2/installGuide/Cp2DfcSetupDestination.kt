/*
 * Registers the screen for Route.Cp2DfcSetupRoute in the navigation graph. It gets its view model
 * from Koin, passes that model's queued side effects to the caller's back and navigate callbacks,
 * and draws the screen from the model's state while sending user events back to onEvent.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.cp2DfcSetupDestination(
	onNavigateBack: () -> Unit,
	onNavigate: (Route) -> Unit
) {
	transitionComposable<Route.Cp2DfcSetupRoute> {
		val viewModel = koinViewModel<Cp2DfcSetupViewModel>()
		val sideEffectQueue = viewModel.sideEffectQueue

		SideEffectHandler(sideEffectQueue) { effect ->
			when (effect) {
				is Cp2DfcSetupSideEffect.NavigateBack -> {
					onNavigateBack()
				}

				is Cp2DfcSetupSideEffect.NavigateTo -> {
					onNavigate(effect.route)
				}

				else -> {}
			}
		}

		// Collecting with the lifecycle stops state collection while the screen is not at least
		// started.
		Cp2DfcSetupScreen(
			state = viewModel.state.collectAsStateWithLifecycle().value,
			onEvent = viewModel::onEvent
		)
	}
}
