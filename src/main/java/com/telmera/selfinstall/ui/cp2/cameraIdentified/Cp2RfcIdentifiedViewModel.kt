/*
 * Turns screen events into navigation side effects and exposes a fixed state. That state's
 * troubleshooting link resource is chosen once, at construction, from the entry point contract.
 * Events arrive through onEvent, which pushes NavigateTo or NavigateBack onto the side effect
 * queue that the destination drains. Nothing in this class updates the state after it is built.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Cp2RfcIdentifiedViewModel(
    private val entryPointProvider: EntryPointProvider
) : ViewModel() {
    private val _state = MutableStateFlow(
        Cp2RfcIdentifiedUiState(getCameraTroubleshootingUrl())
    )
    val state: StateFlow<Cp2RfcIdentifiedUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<Cp2RfcIdentifiedSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp2RfcIdentifiedSideEffect> = _sideEffectQueue

    fun onEvent(event: Cp2RfcIdentifiedEvent) {
        // The error route carries the URL supplied by the event rather than the state's resource
        // id, while success moves on to the placement route.
        when (event) {
            is Cp2RfcIdentifiedEvent.OnErrorLights -> pushRoute(Route.WebViewRoute(event.url))
            Cp2RfcIdentifiedEvent.OnSuccessLights -> pushRoute(Route.Cp2RfcPlacementRoute)
            Cp2RfcIdentifiedEvent.OnNavigationBack ->
                _sideEffectQueue.push(Cp2RfcIdentifiedSideEffect.NavigateBack)
        }
    }

    /**
     * Pro installs get the reveal variant of the link resource; all other installs get the plain
     * one, which is also the UiState default.
     */
    private fun getCameraTroubleshootingUrl(): Int {
        return when (entryPointProvider.contract.isProInstall) {
            true -> R.string.camera_identified_troubleshooting_url_reveal
            false -> R.string.camera_identified_troubleshooting_url
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2RfcIdentifiedSideEffect.NavigateTo(route))
    }
}
