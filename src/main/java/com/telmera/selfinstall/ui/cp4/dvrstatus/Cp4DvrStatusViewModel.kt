/*
 * Drives the DVR status check screen: FetchInitialState tracks a screen view, marks the DVR as
 * loading and fetches it on the injected dispatcher, using the serial number from the navigation
 * arguments. The fetched DVR is stored in entryPointProvider's cache and mapped into the StateFlow
 * state, and Next later reads that cache to build the camera setup route. Navigation goes out as
 * side effects through a queue rather than as state. Failures go through onError, whose canRetry
 * flag shows an error on one failure and routes to troubleshooting on the next.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class Cp4DvrStatusViewModel(
    private val deviceRepository: DeviceRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Route arguments decoded from the saved state; args.dvr gives both the first UI model and the
     * serial number for every fetch.
     */
    private val args = savedStateHandle.toRoute<Route.Cp4DvrStatusRoute>(Argument.argDvr)

    private val _sideEffectQueue: MutableSideEffectQueue<Cp4DvrStatusSideEffect> =
        mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp4DvrStatusSideEffect>
        get() = _sideEffectQueue

    /**
     * Built from the argument DVR before any fetch, so the screen has a serial number and status
     * to show at once.
     */
    private val defaultState: Cp4DvrStatusUiState =
        Cp4DvrStatusUiState(dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr))

    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4DvrStatusUiState>
        get() = _state

    /**
     * Alternates between failures: true lets the next failure stay on screen, false sends it to
     * troubleshooting. Only onError sets it back to true, so a success in between does not reset
     * it.
     */
    private var canRetry: Boolean = true

    fun onEvent(event: Cp4DvrStatusEvent) {
        when (event) {
            is Cp4DvrStatusEvent.OnNavigationBack -> {
                _sideEffectQueue.push(Cp4DvrStatusSideEffect.NavigateBack)
            }

            Cp4DvrStatusEvent.OnNextClicked -> {
                // The cache is filled only by a fetch that returns a DVR, so before that Next does
                // nothing and tracks nothing.
                entryPointProvider.cache.dvr?.let {
                    analytics.trackEvent(
                        VZCSelfInstallEventsImp.TrackAction.NextAction(VZCSelfInstallEventsImp.Flow.Dvr)
                    )
                    val route = Route.Cp4SetupCamerasRoute(dvr = it)
                    pushRoute(route)
                }
            }

            Cp4DvrStatusEvent.FetchInitialState -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.ScreenView.CheckDvrStatus)
                fetchDvrStatus()
            }

            Cp4DvrStatusEvent.OnTryAgainClicked -> {
                onTryAgain()
            }

            Cp4DvrStatusEvent.OnDialogDismiss -> {
                updateState { it.copy(errorMessage = null) }
            }

            is Cp4DvrStatusEvent.OnTroubleshootResult -> {
                // Other troubleshoot actions are ignored here.
                if (event.action == TroubleshootAction.TryAgain) {
                    onTryAgain()
                }
            }
        }
    }

    private fun fetchDvrStatus() {
        updateState {
            it.copy(
                dvrUiModel = it.dvrUiModel.copy(
                    status = DvrUiStatus.LOADING
                )
            )
        }
        // Status becomes LOADING before the coroutine starts, so the spinner shows even if the
        // request fails at once.
        viewModelScope.launch(dispatcher) {
            try {
                val dvr = deviceRepository.getDvr(args.dvr.serialNumber)
                // In the mock flow the DVR is forced Online, so the offline branch below never
                // runs and the cached DVR reads as online.
                val finalDvr = if (mockEvcFlow) {
                    dvr.copy(status = DvrStatus.Online)
                } else {
                    dvr
                }

                // Cached before the state update so that Next can use it.
                entryPointProvider.cache.dvr = finalDvr
                val uiModel = DvrUiModelMapper.mapToUiModel(finalDvr)

                updateState {
                    it.copy(dvrUiModel = uiModel)
                }

                // An offline DVR is a valid response but still counts as a failure, with no
                // message.
                if (finalDvr.status == DvrStatus.Offline) {
                    onError()
                }
            } catch (e: Throwable) {
                logger.error(TAG, e)
                // A lost connection only navigates; canRetry and the state stay as they were, so
                // the status stays LOADING.
                if (e is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                } else {
                    onError(e.localizedMessage)
                }
            }
        }
    }

    private fun onError(errorMessage: String? = null) {
        // Example: first offline result sets canRetry false and keeps a null message; Try Again
        // gives offline again, so canRetry becomes true, TroubleshootRoute is pushed and the
        // message is cleared.
        if (canRetry) {
            canRetry = false
            updateState {
                it.copy(errorMessage = errorMessage)
            }
        } else {
            canRetry = true
            pushRoute(Route.TroubleshootRoute)
            updateState {
                it.copy(errorMessage = null)
            }
        }

        // Both branches end with the DVR shown as OFFLINE, including for thrown errors.
        updateState {
            it.copy(
                dvrUiModel = it.dvrUiModel.copy(
                    status = DvrUiStatus.OFFLINE
                )
            )
        }
    }

    private fun onTryAgain() {
        analytics.trackEvent(VZCSelfInstallEventsImp.TrackAction.TryAgain)
        fetchDvrStatus()
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp4DvrStatusSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update applies the copy function atomically, so calls from the IO coroutine
     * and from UI events do not overwrite each other.
     */
    private fun updateState(stateCopy: (Cp4DvrStatusUiState) -> Cp4DvrStatusUiState) {
        _state.update(stateCopy)
    }

    /**
     * Read fresh from the contract on each fetch, not cached.
     */
    private val mockEvcFlow: Boolean
        get() = entryPointProvider.contract.isMockEvcFlow()

    companion object {
        private const val TAG = "Cp4DvrStatusViewModel"
    }
}
