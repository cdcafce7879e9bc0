/*
 * Drives the placement step by turning screen events into navigation side effects, while exposing
 * a state that is set once. The learn-more link resource is picked once at construction, based on
 * whether the entry contract marks a pro install. Nothing writes to the state after that. Events
 * enter through onEvent and leave through the side-effect queue, which the screen consumes.
 */
package com.telmera.selfinstall.ui.cp2.placement

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallationLinksImp
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallationLinksRevealImp
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Cp2RfcPlacementViewModel(
    private val entryPointProvider: EntryPointProvider,
) : ViewModel() {

    /**
     * getChoosePlacementLteUrl runs during property initialisation, so entryPointProvider must
     * already supply its contract when this view model is constructed.
     */
    private val _state = MutableStateFlow(
        Cp2RfcPlacementUiState(
            learnMoreUrlRes = getChoosePlacementLteUrl(),
        )
    )
    val state: StateFlow<Cp2RfcPlacementUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<Cp2RfcPlacementSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp2RfcPlacementSideEffect> = _sideEffectQueue

    /**
     * OnLearnMore routes to a web view with the URL carried by the event itself; it does not read
     * learnMoreUrlRes from state.
     */
    fun onEvent(event: Cp2RfcPlacementEvent) {
        when (event) {
            Cp2RfcPlacementEvent.OnNext -> pushRoute(Route.Cp2RfcWindshieldRoute)
            Cp2RfcPlacementEvent.OnNavigationBack -> _sideEffectQueue.push(Cp2RfcPlacementSideEffect.NavigateBack)
            is Cp2RfcPlacementEvent.OnLearnMore -> pushRoute(Route.WebViewRoute(event.url))
        }
    }

    // Pro installs use the Reveal installation links
    @StringRes
    private fun getChoosePlacementLteUrl(): Int =
        if (entryPointProvider.contract.isProInstall) {
            Cp2RfcInstallationLinksRevealImp().choosePlacementLteUrl
        } else {
            Cp2RfcInstallationLinksImp().choosePlacementLteUrl
        }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2RfcPlacementSideEffect.NavigateTo(route))
    }
}
