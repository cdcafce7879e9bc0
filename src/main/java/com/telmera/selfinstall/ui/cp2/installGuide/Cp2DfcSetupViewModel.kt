/*
 * Turns user events from the CP2 DFC setup screen into analytics calls, navigation side effects
 * and state changes. The screen reads `state` as a read-only StateFlow and drains
 * `sideEffectQueue` for navigation. Only `updateState` changes the state, and only `pushRoute` or
 * the back event feed the queue. Camera and vehicle info are read from the entry point cache once,
 * at construction. The initial state is built from preferences, and the setup analytics event is
 * logged while the ViewModel is being created.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.util.SharedPreferencesUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class Cp2DfcSetupViewModel(
    private val analytics: VzcSelfInstallAnalytics,
    private val preferences: SharedPreferencesUtil,
    entryPointProvider: EntryPointProvider
) : ViewModel() {

    /**
     * `requireNotNull` throws IllegalArgumentException when the cache lacks either value, so
     * construction fails instead of a later navigation. Both values are then reused for every
     * alignment route.
     */
    private val camera: Camera =
        requireNotNull(entryPointProvider.cache.newCamera)
    private val vehicleInfo: VehicleInfo =
        requireNotNull(entryPointProvider.cache.vehicleInfo)

    /**
     * `getInitialState` runs here, during construction, so the setup analytics event fires once
     * per ViewModel instance.
     */
    private val _state: MutableStateFlow<Cp2DfcSetupUiState> = MutableStateFlow(getInitialState())
    val state: StateFlow<Cp2DfcSetupUiState> = _state
    private val _sideEffectQueue: MutableSideEffectQueue<Cp2DfcSetupSideEffect> =
        mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp2DfcSetupSideEffect> = _sideEffectQueue

    /**
     * A missing guide-completed flag reads as false, so a fresh install counts as first time.
     */
    private fun isFirstTime() =
        !preferences.getBoolean(SharedPreferencesUtil.Key.PREF_DFC_GUIDE_COMPLETED, false)

    /**
     * Defaults to true, so animation stays on unless the flag is stored as false.
     */
    private fun isAnimationEnabled() =
        preferences.getBoolean(SharedPreferencesUtil.Key.PREF_UI_TEST_ANIMATION_ENABLED, true)

    fun onEvent(event: Cp2DfcSetupEvent) {
        when (event) {
            Cp2DfcSetupEvent.OnNavigationBack -> {
                _sideEffectQueue.push(Cp2DfcSetupSideEffect.NavigateBack)
            }

            // Activate and Skip push the same alignment route; only the analytics event differs.
            Cp2DfcSetupEvent.OnActivateAction -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcSetupActivate)
                pushRoute(
                    Route.Cp2DfcAlignmentRoute(
                        camera = camera,
                        vehicleInfo = vehicleInfo
                    )
                )
            }

            Cp2DfcSetupEvent.OnInstallAction -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcInstallGuide)
                pushRoute(Route.Cp2DfcInstallRoute)
            }

            Cp2DfcSetupEvent.OnSkipAction -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcSetupSkip)
                pushRoute(
                    Route.Cp2DfcAlignmentRoute(
                        camera = camera,
                        vehicleInfo = vehicleInfo
                    )
                )
            }

            is Cp2DfcSetupEvent.OnLearnMore -> {
                pushRoute(Route.WebViewRoute(event.url))
            }

            // This is the only event that changes state; each of the others pushes a side effect.
            Cp2DfcSetupEvent.OnModalDismiss -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcSetupModal)
                updateState {
                    copy(
                        showModal = false
                    )
                }
            }
        }
    }

    private fun getInitialState(): Cp2DfcSetupUiState {
        analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcSetup)
        // The last argument is always true at start.
        return Cp2DfcSetupUiState(isFirstTime(), isAnimationEnabled(), true)
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2DfcSetupSideEffect.NavigateTo(route))
    }

    private fun updateState(
        update: Cp2DfcSetupUiState.() -> Cp2DfcSetupUiState
    ) {
        // `update` applies the lambda with compare-and-set and retries if a concurrent update
        // raced it.
        _state.update { update(it) }
    }
}
