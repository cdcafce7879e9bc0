/*
 * Turns troubleshooting-screen user events into analytics calls and one-shot navigation side
 * effects. The UI reads state, whose only field is set once from the entry point contract, and
 * drains sideEffectQueue, reporting each effect back once it has acted on it. Each handled button
 * event logs its analytics event first and then pushes its side effect, so the tracking call is
 * made even if the queued navigation is never consumed. Events not matched below fall through to
 * the else branch and do nothing.
 */
package com.telmera.selfinstall.ui.troubleshoot

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TroubleshootViewModel(
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider
) : ViewModel() {

    /**
     * Built once when the view model is created from entryPointProvider; nothing in this class
     * updates it afterward.
     */
    private val _state = MutableStateFlow(getDefaultState())
    val state: StateFlow<TroubleshootUiState> = _state

    /**
     * The mutable queue stays private and is exposed below only as the read-only SideEffectQueue
     * type, so only this view model can push effects.
     */
    private val _sideEffectQueue: MutableSideEffectQueue<TroubleshootSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<TroubleshootSideEffect> = _sideEffectQueue

    /**
     * The fail-installation option is visible only when the contract reports isProInstall.
     */
    private fun getDefaultState() = TroubleshootUiState(
        isFailInstallationVisible = entryPointProvider.contract.isProInstall
    )

    fun onEvent(event: TroubleshootEvent) {
        when (event) {
            TroubleshootEvent.OnStart -> {
                // OnStart only records a screen view and queues no side effect; each call records
                // the event again.
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.TroubleshootingScreen)
            }
            TroubleshootEvent.OnClosePressed -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.Close(VZCSelfInstallEventsImp.LegacyEvents.TroubleshootingScreen)
                )
                // Close, install-later, try-again and install-fail all navigate back with a
                // TroubleshootAction naming the button pressed, so the receiving screen gets that
                // outcome instead of a plain pop.
                _sideEffectQueue.push(
                    TroubleshootSideEffect.NavigateBack(TroubleshootAction.Close)
                )
            }
            is TroubleshootEvent.OnContactSupportPressed -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.ContactSupport(VZCSelfInstallEventsImp.LegacyEvents.TroubleshootingScreen)
                )
                // Contact support is the only event here that navigates forward, to a web view
                // route built from the URL carried by the event.
                _sideEffectQueue.push(
                    TroubleshootSideEffect.NavigateTo(Route.WebViewRoute(event.url))
                )
            }
            TroubleshootEvent.OnInstallLaterPressed -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.InstallLater(VZCSelfInstallEventsImp.LegacyEvents.TroubleshootingScreen)
                )
                _sideEffectQueue.push(
                    TroubleshootSideEffect.NavigateBack(TroubleshootAction.InstallLater)
                )
            }
            TroubleshootEvent.OnTryAgainPressed -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(VZCSelfInstallEventsImp.LegacyEvents.TroubleshootingScreen)
                )
                _sideEffectQueue.push(
                    TroubleshootSideEffect.NavigateBack(TroubleshootAction.TryAgain)
                )
            }
            TroubleshootEvent.OnInstallFailPressed -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.FailInstallation(VZCSelfInstallEventsImp.LegacyEvents.TroubleshootingScreen)
                )
                _sideEffectQueue.push(
                    TroubleshootSideEffect.NavigateBack(TroubleshootAction.InstallFail)
                )
            }
            else -> Unit
        }
    }
}
