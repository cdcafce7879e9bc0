/*
 * Drives the camera alignment screen: it fetches a snapshot URL for the chosen camera, exposes the
 * preview as a state flow, and turns user events into navigation side effects. Events enter
 * through onEvent. A retry clears the cached URL and calls loadPreview, which sets a loading
 * state, asks the repository for snapshots on a background dispatcher, then moves the state to
 * content or error. Failures pass through onError, which alternates between tracking an analytics
 * event and sending the user to troubleshooting, using the canRetry flag shared across calls.
 * Navigation goes out as items pushed onto a side effect queue for the screen to consume.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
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

class Cp2DfcAlignmentViewModel(
    private val snapshotRepository: SnapshotRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Last URL that loaded successfully; when set, loadPreview shows it without another fetch,
     * which is why onRetry clears it first to force a new request.
     */
    private var cameraPreviewUrl: String? = null
    /**
     * The route's camera and vehicleInfo arguments are decoded using the combined type maps from
     * Argument; both are read later to fetch snapshots and to build the confirmation route.
     */
    private val args = savedStateHandle.toRoute<Route.Cp2DfcAlignmentRoute>(Argument.argCamera + Argument.argVehicleInfo)
    /**
     * Read once at construction, so a missing cached vehicle makes the view model fail to be
     * created rather than fail later on Next.
     */
    private val vehicle: Vehicle = entryPointProvider.cache.vehicle
        ?: throw IllegalArgumentException("Required value was null.")

    private val _state = MutableStateFlow<Cp2DfcAlignmentUiState>(
        Cp2DfcAlignmentUiState.CameraPreview(
            cameraState = CameraPreviewUiState.LoadingPreview
        )
    )
    val state: StateFlow<Cp2DfcAlignmentUiState> = _state

    // True until the first preview failure; a second failure leads to troubleshooting
    private var canRetry = true

    private val _sideEffectQueue: MutableSideEffectQueue<Cp2DfcAlignmentSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp2DfcAlignmentSideEffect> = _sideEffectQueue

    fun onEvent(event: Cp2DfcAlignmentEvent) {
        when (event) {
            Cp2DfcAlignmentEvent.OnNavigationBack -> _sideEffectQueue.push(Cp2DfcAlignmentSideEffect.NavigateBack)

            Cp2DfcAlignmentEvent.OnCameraPreviewRetry -> onRetry()

            // Both events share an outer branch and are split again inside; from troubleshooting
            // only TryAgain reloads the preview, and any other action is ignored.
            Cp2DfcAlignmentEvent.OnNext, is Cp2DfcAlignmentEvent.OnTroubleshootResult -> {
                when (event) {
                    Cp2DfcAlignmentEvent.OnNext -> navigateNext()

                    is Cp2DfcAlignmentEvent.OnTroubleshootResult -> {
                        val action = event.action
                        if (action == TroubleshootAction.TryAgain) onRetry()
                    }

                    else -> Unit
                }
            }

            is Cp2DfcAlignmentEvent.OnRecommendations -> pushRoute(Route.WebViewRoute(event.url))

            else -> Unit
        }
    }

    private fun onRetry() {
        analytics.trackEvent(
            VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(VZCSelfInstallEventsImp.LegacyEvents.CameraViewNotAvailable)
        )
        cameraPreviewUrl = null
        loadPreview()
    }

    private fun loadPreview() {
        cameraPreviewUrl?.let {
            updateState {
                Cp2DfcAlignmentUiState.CameraPreview(
                    cameraState = CameraPreviewUiState.CameraContent(it)
                )
            }
            return
        }
        updateState {
            // The Next button is disabled while loading; the success and error states built below
            // pass no isNextButtonEnabled and so take the type's default.
            Cp2DfcAlignmentUiState.CameraPreview(cameraState = CameraPreviewUiState.LoadingPreview, isNextButtonEnabled = false)
        }
        // Runs on the injected dispatcher, which is Dispatchers.IO unless another is passed in.
        viewModelScope.launch(dispatcher) {
            try {
                val snapshotResponse = snapshotRepository.getSnapshot(
                    args.vehicleInfo.providerDeviceId,
                    args.camera.channelNumber
                )
                // Only the first URL is used; an empty list is treated as a failure and goes
                // through onError just like a thrown error.
                val liveUrl = snapshotResponse.urlList.firstOrNull()
                if (liveUrl == null) {
                    onError {
                        updateState {
                            Cp2DfcAlignmentUiState.CameraPreview(
                                cameraState = CameraPreviewUiState.PreviewError
                            )
                        }
                    }
                } else {
                    cameraPreviewUrl = liveUrl
                    updateState {
                        Cp2DfcAlignmentUiState.CameraPreview(
                            cameraState = CameraPreviewUiState.CameraContent(liveUrl)
                        )
                    }
                }
            } catch (throwable: Throwable) {
                logger.error(TAG, throwable)
                // A network connection failure opens the no connection screen without touching
                // canRetry or the state, so the preview stays in loading.
                if (throwable is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                } else {
                    onError {
                        updateState {
                            Cp2DfcAlignmentUiState.CameraPreview(
                                cameraState = CameraPreviewUiState.PreviewError
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * First failure: the unavailable event is tracked, canRetry becomes false and the error state
     * is shown. Second failure: canRetry resets to true, troubleshooting is pushed and the error
     * state is shown again. A third failure then behaves like the first.
     */
    private fun onError(retry: () -> Unit) {
        if (canRetry) {
            analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.CameraViewNotAvailable)
            canRetry = false
        } else {
            // Clear retry flag and go to the troubleshoot
            canRetry = true
            pushRoute(Route.TroubleshootRoute)
        }
        // The lambda runs on both branches, so every failure ends in the error state even when
        // troubleshooting is also pushed.
        retry.invoke()
    }

    /**
     * SmartWitness and StandAlone contracts continue to confirmation with the camera, the cached
     * vehicle and the vehicle info; any other contract just navigates back.
     */
    private fun navigateNext() = when (entryPointProvider.contract) {
        is VzcSelfInstallContract.SmartWitness, is VzcSelfInstallContract.StandAlone -> {
            pushRoute(Route.Cp2ConfirmationRoute(args.camera, vehicle, args.vehicleInfo))
        }

        else -> _sideEffectQueue.push(Cp2DfcAlignmentSideEffect.NavigateBack)
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2DfcAlignmentSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update retries when the value changes concurrently, so transform may run
     * more than once; the callers here ignore the current state and return a fresh one.
     */
    internal fun updateState(transform: Cp2DfcAlignmentUiState.() -> Cp2DfcAlignmentUiState) {
        _state.update { it.transform() }
    }

    companion object {
        private const val TAG = "Cp2DfcAlignmentViewModel"
    }
}
