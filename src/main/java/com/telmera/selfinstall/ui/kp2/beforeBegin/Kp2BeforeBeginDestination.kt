/*
 * Registers the navigation destination for Route.Kp2BeforeBeginRoute. It builds the view model
 * with two video URLs taken from string resources and sends OnStart once. It then passes queued
 * side effects to the caller's back and navigate callbacks, and draws the screen from the
 * collected state. Screen events go straight back to the view model's onEvent.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.kp2BeforeBeginDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (Route) -> Unit,
) {
    transitionComposable<Route.Kp2BeforeBeginRoute>(
        typeMap = Argument.argCamera,
    ) {
        val rfcVideoUrl = stringResource(R.string.kp2_before_you_begin_rfc_video_url)
        val dfcVideoUrl = stringResource(R.string.kp2_before_you_begin_dfc_video_url)
        // The URLs are resolved here because stringResource needs a composable context, and Koin
        // passes them to the view model as constructor parameters.
        val koinViewModel: Kp2BeforeBeginViewModel = koinViewModel { parametersOf(rfcVideoUrl, dfcVideoUrl) }

        // Keyed on Unit, so OnStart fires once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            koinViewModel.onEvent(Kp2BeforeBeginEvent.OnStart)
        }

        SideEffectHandler(koinViewModel.sideEffectQueue) { sideEffect ->
            when (sideEffect) {
                is Kp2BeforeBeginSideEffect.NavigateBack -> {
                    onNavigateBack()
                }

                is Kp2BeforeBeginSideEffect.NavigateTo -> {
                    onNavigate(sideEffect.route)
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED, so the screen only receives
        // state while it is visible.
        val state by koinViewModel.state.collectAsStateWithLifecycle()

        Kp2BeforeBeginScreen(
            state = state,
            onEvent = koinViewModel::onEvent,
        )
    }
}
