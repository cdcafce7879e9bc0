/*
 * Drives the DVR before-you-begin screen. It decodes the DVR from the navigation arguments and
 * maps it once into the screen state. It turns UI events into analytics calls and into side
 * effects pushed onto a queue that the screen consumes. Navigation requests leave this class only
 * as side effects.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute

import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class Cp4BeforeBeginViewModel(
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Route arguments are decoded once at construction, and the DVR in them feeds both the initial
     * state and the next route.
     */
    private val args = savedStateHandle.toRoute<Route.Cp4BeforeBeginRoute>(Argument.argDvr)
    private val _sideEffectQueue = mutableSideEffectQueue<Cp4BeforeBeginSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp4BeforeBeginSideEffect> = _sideEffectQueue

    /**
     * Built once; nothing in this class writes _state afterwards, so state keeps this value for
     * the view model's lifetime.
     */
    private val defaultState = Cp4BeforeBeginUiState(
        dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr)
    )

    private val _state: MutableStateFlow<Cp4BeforeBeginUiState> = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4BeforeBeginUiState> = _state

    fun onEvent(event: Cp4BeforeBeginEvent) {
        when (event) {
            Cp4BeforeBeginEvent.OnStart -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.ScreenView.BeforeYouBegin(VZCSelfInstallEventsImp.Flow.Dvr)
                )
            }
            Cp4BeforeBeginEvent.OnNavigationBack -> {
                onNavigationBack()
            }
            Cp4BeforeBeginEvent.GetStartedClicked -> {
                // Analytics is recorded before the navigation request, and the same DVR from the
                // arguments is passed on to the status route.
                analytics.trackEvent(VZCSelfInstallEventsImp.TrackAction.GetStarted)
                pushRoute(Route.Cp4DvrStatusRoute(args.dvr))
            }
            is Cp4BeforeBeginEvent.OnInstallGuideClicked -> {
                pushRoute(Route.WebViewRoute(event.url))
            }
        }
    }

    private fun onNavigationBack() {
        // When the flow was entered through ExtendedViewCameras, back ends the whole install as
        // Cancelled instead of popping. Every other contract gets a plain NavigateBack. The
        // contract is read at the moment of the event.
        val sideEffect = when (entryPointProvider.contract) {
            is VzcSelfInstallContract.ExtendedViewCameras ->
                Cp4BeforeBeginSideEffect.FinishInstallation(
                    result = VzcSelfInstallResult.Cancelled
                )
            else -> Cp4BeforeBeginSideEffect.NavigateBack
        }
        _sideEffectQueue.push(sideEffect)
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp4BeforeBeginSideEffect.NavigateTo(route = route))
    }
}
