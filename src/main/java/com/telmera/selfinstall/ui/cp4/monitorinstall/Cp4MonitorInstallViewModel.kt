/*
 * Drives the monitor-install step by reading the device ESN from the navigation route once and
 * exposing it as state that stays fixed. UI events become side effects pushed onto a queue the
 * screen consumes. Confirming logs analytics and then queues a success result, while the guide
 * link queues web-view navigation.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute

import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class Cp4MonitorInstallViewModel(
    private val analytics: VzcSelfInstallAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Decoded once at construction, so the route arguments stay fixed for the view model's
     * lifetime.
     */
    private val args = savedStateHandle.toRoute<Route.Cp4MonitorInstallRoute>()

    private val _sideEffectQueue = mutableSideEffectQueue<Cp4MonitorInstallSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp4MonitorInstallSideEffect> = _sideEffectQueue

    private val defaultState: Cp4MonitorInstallUiState = Cp4MonitorInstallUiState(
        deviceEsn = args.deviceEsn
    )

    /**
     * Nothing here ever updates this flow, so it always holds the route's ESN.
     */
    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4MonitorInstallUiState> = _state

    /**
     * Only the two events below are handled; any other event is ignored.
     */
    fun onEvent(event: Cp4MonitorInstallEvent) {
        when (event) {
            Cp4MonitorInstallEvent.ConfirmClicked -> {
                analytics.trackEvent(event = VZCSelfInstallEventsImp.TrackAction.ButtonConfirm)
                // The ESN is passed as the device name, and analytics is tracked before the result
                // is queued.
                val success = VzcSelfInstallResult.Success(deviceName = args.deviceEsn)
                _sideEffectQueue.push(Cp4MonitorInstallSideEffect.FinishInstallation(success))
            }

            is Cp4MonitorInstallEvent.OnInstallGuideClicked -> {
                pushRoute(Route.WebViewRoute(event.url))
            }

            else -> Unit
        }
    }

    /**
     * Wraps a route in a NavigateTo effect so every navigation goes through the same queue.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(
            Cp4MonitorInstallSideEffect.NavigateTo(route)
        )
    }
}
