/*
 * Registers the install-guide screen for Route.Cp2RfcInstallRoute on the nav graph. It builds the
 * view model with the video URL from string resources and sends OnStart once. It then maps the
 * view model's queued side effects onto the caller's navigation callbacks and renders the screen
 * from the collected state.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallGuideEvent.OnStart
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallGuideSideEffect.NavigateBack
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallGuideSideEffect.NavigateTo
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.cp2RfcInstallDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    transitionComposable<Route.Cp2RfcInstallRoute> {
        // The view model receives the install guide video URL as a Koin parameter.
        val videoUrl = stringResource(R.string.cp2_install_guide_video_url)
        // The Koin parameter block only matters when the view model is first created; later
        // recompositions reuse the existing instance.
        val viewModel = koinViewModel<Cp2RfcInstallGuideViewModel> {
            parametersOf(videoUrl)
        }

        // The Unit key runs this once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(OnStart)
        }

        SideEffectHandler(
            viewModel.sideEffectQueue,
            remember(onNavigateBack, onNavigate) {
                {
                    when (it) {
                        is NavigateBack -> {
                            onNavigateBack()
                        }

                        is NavigateTo -> {
                            onNavigate(it.route)
                        }
                    }
                }
            }
        )

        // Collection pauses while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        Cp2RfcInstallGuideScreen(
            state = state,
            onEvent = remember { viewModel::onEvent }
        )
    }
}
