/*
 * Drives a camera preview screen that shows a road-facing and/or driver-facing snapshot, chosen by
 * the camera direction in the navigation arguments. getScreens builds one or two screen states,
 * and the state starts on the first of them; onNext swaps between the NEXT and PREVIOUS entries
 * and loads that camera's preview. Previews are fetched on the dispatcher from the snapshot
 * repository, and the URL is cached per camera until a retry clears it. Navigation requests go out
 * through the side-effect queue, and repeated failures route to troubleshooting.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.ScreenView
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackAction
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackAction.NextCameraAction
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackAction.PreCameraAction
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackErrorAction
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.navigation.Route.WebViewRoute
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState.CameraContent
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState.LoadingPreview
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState.PreviewError
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Kp2CameraPreviewViewModel(
    private val snapshotRepository: SnapshotRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Decodes the typed route from saved state with the camera argument and the optional vehicle
     * info, so args.vehicleInfo may be null.
     */
    private val args = savedStateHandle.toRoute<Route.Kp2CameraPreviewRoute>(
        Argument.argCamera + Argument.optVehicleInfo
    )

    /**
     * A null value means the next load for that camera must fetch; a non-null value is replayed
     * without any network call.
     */
    private var cameraRfcPreviewUrl: String? = null
    private var cameraDfcPreviewUrl: String? = null

    /**
     * Builds a new list from args on every call, so a screen the user moves to starts as a new
     * instance rather than with the state it had when left.
     */
    private fun getPreviewScreens() = getScreens()

    private val _state = MutableStateFlow(getPreviewScreens().first())
    val state: StateFlow<Kp2CameraPreviewUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<Kp2CameraPreviewSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Kp2CameraPreviewSideEffect> = _sideEffectQueue

    /**
     * While true, the next preview failure is only reported; onNext resets it to true, so the
     * failure count starts over after each camera switch.
     */
    private var canRetry: Boolean = true

    fun onEvent(event: Kp2CameraPreviewEvent) {
        when (event) {
            Kp2CameraPreviewEvent.OnNext -> onNext()
            is Kp2CameraPreviewEvent.OnBulletClick -> pushRoute(WebViewRoute(event.url))
            is Kp2CameraPreviewEvent.OnTroubleshootResult -> {
                // Both Close and TryAgain reload the current camera, and any other troubleshoot
                // action is ignored.
                when (event.action) {
                    TroubleshootAction.Close -> onRetry()
                    TroubleshootAction.TryAgain -> onRetry()
                    else -> Unit
                }
            }

            // The close action is tracked before the back navigation is queued.
            Kp2CameraPreviewEvent.OnClose -> {
                analytics.trackEvent(
                    TrackAction.ButtonCloseAction
                )
                _sideEffectQueue.push(Kp2CameraPreviewSideEffect.NavigateBack)
            }

            Kp2CameraPreviewEvent.OnCameraPreviewRetry -> {
                onRetry()
            }
        }
    }

    private fun onRetry() {
        analytics.trackEvent(
            TrackErrorAction.TryAgain(LegacyEvents.CameraViewNotAvailable)
        )

        // Clears only the shown camera's cached URL, which forces loadPreview to fetch again
        // instead of replaying the old URL.
        when (val currentState = _state.value) {
            is Kp2CameraPreviewUiState.RoadFacing -> {
                cameraRfcPreviewUrl = null
                loadRfcPreview(currentState)
            }

            is Kp2CameraPreviewUiState.DriverFacing -> {
                cameraDfcPreviewUrl = null
                loadDfcPreview(currentState)
            }
        }
    }

    private fun getScreens(): List<Kp2CameraPreviewUiState> {
        val list = mutableListOf<Kp2CameraPreviewUiState>()
        // For example, DualCamera gives [RoadFacing NEXT, DriverFacing PREVIOUS], and
        // DriverFacingCamera gives the reverse order with help text. RoadFacingCamera and Unknown
        // give a single RoadFacing NONE entry, on which onNext does nothing.
        when (args.camera.cameraDirection) {
            CameraDirection.DualCamera -> {
                list.add(
                    Kp2CameraPreviewUiState.RoadFacing(
                        position = Kp2CameraPreviewPosition.NEXT
                    )
                )
                list.add(
                    Kp2CameraPreviewUiState.DriverFacing(
                        position = Kp2CameraPreviewPosition.PREVIOUS
                    )
                )
            }
            CameraDirection.DriverFacingCamera -> {
                list.add(
                    Kp2CameraPreviewUiState.DriverFacing(
                        position = Kp2CameraPreviewPosition.NEXT,
                        showHelpText = true
                    )
                )
                list.add(
                    Kp2CameraPreviewUiState.RoadFacing(
                        position = Kp2CameraPreviewPosition.PREVIOUS,
                        showHelpText = true
                    )
                )
            }
            CameraDirection.RoadFacingCamera,
            CameraDirection.Unknown -> {
                list.add(
                    Kp2CameraPreviewUiState.RoadFacing(
                        position = Kp2CameraPreviewPosition.NONE
                    )
                )
            }
        }
        return list
    }

    private fun onNext() {
        // The screen at NEXT moves to the PREVIOUS entry and back again; for dual camera,
        // RoadFacing goes to DriverFacing and a second press returns. The first calls cannot miss,
        // because every list with a NEXT entry also has a PREVIOUS one.
        when (_state.value.position) {
            Kp2CameraPreviewPosition.NEXT -> {
                analytics.trackEvent(NextCameraAction)
                getPreviewScreens().first {
                    it.position == Kp2CameraPreviewPosition.PREVIOUS
                }
            }

            Kp2CameraPreviewPosition.PREVIOUS -> {
                analytics.trackEvent(PreCameraAction)
                getPreviewScreens().first {
                    it.position == Kp2CameraPreviewPosition.NEXT
                }
            }

            else -> null
        }?.let { nextState ->
            canRetry = true
            // The state switches before loading so the LoadingPreview or cached-content callback
            // lands on the new camera's state type.
            updateState { nextState }
            when (nextState) {
                is Kp2CameraPreviewUiState.RoadFacing -> {
                    loadRfcPreview(nextState)
                    analytics.trackEvent(ScreenView.PreviewRFC)
                }

                is Kp2CameraPreviewUiState.DriverFacing -> {
                    loadDfcPreview(nextState)
                    analytics.trackEvent(ScreenView.PreviewDFC)
                }
            }
        }
    }

    /**
     * Uses the camera's own device id on the road-facing channel, and a successful URL is cached
     * so returning to this screen shows it without fetching.
     */
    private fun loadRfcPreview(currentState: Kp2CameraPreviewUiState) {
        loadPreview(
            cachedUrl = cameraRfcPreviewUrl,
            providerDeviceId = args.camera.providerDeviceId,
            cameraChannel = CAMERA_CHANNEL_RFC
        ) { cameraState ->
            updatePreviewState(currentState, cameraState)

            if (cameraState is CameraContent) {
                cameraRfcPreviewUrl = cameraState.cameraPreviewUrl
            }
        }
    }

    private fun loadDfcPreview(currentState: Kp2CameraPreviewUiState) {
        // The driver-facing camera uses the vehicle info's device id when present, and the
        // camera's id otherwise.
        val providerDeviceId = args.vehicleInfo?.providerDeviceId ?: args.camera.providerDeviceId
        loadPreview(
            cachedUrl = cameraDfcPreviewUrl,
            providerDeviceId = providerDeviceId,
            cameraChannel = CAMERA_CHANNEL_DFC
        ) { cameraState ->
            updatePreviewState(currentState, cameraState)

            if (cameraState is CameraContent) {
                cameraDfcPreviewUrl = cameraState.cameraPreviewUrl
            }
        }
    }

    private fun updatePreviewState(
        state: Kp2CameraPreviewUiState,
        cameraState: CameraPreviewUiState
    ) {
        // The update applies only if the current state is still the same camera type, so a result
        // that arrives after the user switched cameras is dropped. It copies the captured state,
        // not the current one, so only cameraState comes from the new result.
        when (state) {
            is Kp2CameraPreviewUiState.RoadFacing -> {
                updateState {
                    if (this is Kp2CameraPreviewUiState.RoadFacing) state.copy(cameraState = cameraState) else this
                }
            }
            is Kp2CameraPreviewUiState.DriverFacing -> {
                updateState {
                    if (this is Kp2CameraPreviewUiState.DriverFacing) state.copy(cameraState = cameraState) else this
                }
            }
        }
    }

    private fun loadPreview(
        cachedUrl: String?,
        providerDeviceId: String,
        cameraChannel: Int,
        cameraPreviewState: (state: CameraPreviewUiState) -> Unit
    ) {
        // A cached URL is delivered at once on the caller's thread and no coroutine is started.
        if (cachedUrl != null) {
            cameraPreviewState(CameraContent(cachedUrl))
        } else {
            cameraPreviewState(LoadingPreview)
            // The callback runs on this dispatcher (IO by default). updateState uses
            // compareAndSet, so these writes and main-thread writes don't overwrite each other.
            viewModelScope.launch(dispatcher) {
                try {
                    val snapshotsResponse = snapshotRepository
                        .getSnapshot(providerDeviceId, cameraChannel)
                    // Only the first URL is used, and an empty list counts as a preview error.
                    val url = snapshotsResponse.urlList.firstOrNull()
                    if (url == null) {
                        onError { cameraPreviewState(PreviewError) }
                    } else {
                        cameraPreviewState(CameraContent(url))
                    }
                } catch (e: Throwable) {
                    logger.error(TAG, e)
                    // A connection failure only opens the no-connection route. It doesn't touch
                    // canRetry and leaves the preview state as it was (LoadingPreview).
                    if (e is Failure.NetworkConnection) {
                        pushRoute(Route.NoConnectionRoute)
                    } else {
                        onError { cameraPreviewState(PreviewError) }
                    }
                }
            }
        }
    }

    // The first failure only reports the error; a second one in a row opens troubleshooting.
    private fun onError(retry: () -> Unit) {
        // The flag is shared by both cameras. Either branch ends by running retry, which sets
        // PreviewError, so the error is always shown, with or without troubleshooting.
        if (canRetry) {
            analytics.trackEvent(LegacyEvents.CameraViewNotAvailable)
            canRetry = false
        } else {
            canRetry = true
            pushRoute(Route.TroubleshootRoute)
        }
        retry()
    }

    private fun pushRoute(route: Route) =
        _sideEffectQueue.push(
            Kp2CameraPreviewSideEffect.NavigateTo(route)
        )

    /**
     * Reads the current value, computes the new one and retries if another thread changed the
     * value in between, so update may run more than once and must not have side effects.
     */
    private fun updateState(update: Kp2CameraPreviewUiState.() -> Kp2CameraPreviewUiState) {
        var prevValue: Kp2CameraPreviewUiState
        do {
            prevValue = _state.value
        } while (!_state.compareAndSet(expect = prevValue, update = update(prevValue)))
    }

    companion object {
        private const val TAG = "Kp2CameraPreviewViewModel"
        /**
         * Channel numbers passed to getSnapshot for the road-facing and driver-facing previews
         * respectively.
         */
        private const val CAMERA_CHANNEL_RFC = 1
        private const val CAMERA_CHANNEL_DFC = 2
    }
}
