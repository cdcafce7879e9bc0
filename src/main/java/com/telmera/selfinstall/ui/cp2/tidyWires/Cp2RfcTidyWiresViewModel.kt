/*
 * Holds the tidy-wires screen state and turns its events into queued navigation side effects. The
 * camera and vehicle are read from the entry point cache at construction and later passed to the
 * confirmation route. The learn-more resource id is chosen once, from the contract, when the state
 * is created.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallationLinksImp
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallationLinksRevealImp
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Cp2RfcTidyWiresViewModel(
    private val entryPointProvider: EntryPointProvider
) : ViewModel() {

    /**
     * Construction throws IllegalArgumentException if the cache has no new camera or no vehicle,
     * so both must be cached before this screen opens.
     */
    internal val camera: Camera = requireNotNull(entryPointProvider.cache.newCamera)
    internal val vehicle: Vehicle = requireNotNull(entryPointProvider.cache.vehicle)

    /**
     * The chosen resource id replaces the state's default.
     */
    private val _state = MutableStateFlow(Cp2RfcTidyWiresUiState(getTidyAwayWiresLteUrl()))
    val state: StateFlow<Cp2RfcTidyWiresUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<Cp2RfcTidyWiresSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp2RfcTidyWiresSideEffect> = _sideEffectQueue

    fun onEvent(event: Cp2RfcTidyWiresEvent) {
        when (event) {
            Cp2RfcTidyWiresEvent.OnNavigationBack -> {
                _sideEffectQueue.push(Cp2RfcTidyWiresSideEffect.NavigateBack)
            }
            Cp2RfcTidyWiresEvent.OnNext -> pushRoute(Route.Cp2ConfirmationRoute(camera, vehicle))
            is Cp2RfcTidyWiresEvent.OnLearnMore -> pushRoute(Route.WebViewRoute(event.url))
        }
    }

    private fun getTidyAwayWiresLteUrl(): Int {
        val isProContract = entryPointProvider.contract.isProInstall
        // Pro-install contracts take the link from the Reveal links class; all other contracts use
        // the standard links class.
        val tidyAwayWiresLteUrl = if (isProContract) {
            Cp2RfcInstallationLinksRevealImp().tidyAwayWiresLteUrl
        } else {
            Cp2RfcInstallationLinksImp().tidyAwayWiresLteUrl
        }
        return tidyAwayWiresLteUrl
    }

    private fun pushRoute(route: Route) = _sideEffectQueue.push(
        Cp2RfcTidyWiresSideEffect.NavigateTo(route)
    )
}
