/*
 * Runs the camera preview on the alignment step of the install guide. onEvent picks the
 * road-facing preview (channel 1) or the driver-facing preview (channel 2). loadPreview then
 * either reuses a cached URL or fetches a snapshot on the dispatcher. Nothing is exposed as
 * observable state: each new UI state and each navigation is pushed onto the side-effect queue for
 * the screen to consume. The cached URLs and the canRetry flag persist across calls, so a first
 * failed preview only tracks analytics, while another failure before the next OnCameraPreview also
 * routes to troubleshooting.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Kp2AlignmentViewModel(
    private val snapshotRepository: SnapshotRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Decoded from saved state with the camera, vehicle and optional vehicle-info arguments. The
     * camera and vehicle-info device ids used for snapshots come from here.
     */
    private val args: Route.Kp2InstallGuideRoute = savedStateHandle
        .toRoute<Route.Kp2InstallGuideRoute>(Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo)

    private val _sideEffectQueue: MutableSideEffectQueue<Kp2AlignmentSideEffect> = mutableSideEffectQueue()

    /**
     * Last preview URL that loaded for each channel. A non-null value lets the next load skip the
     * network call and show the URL at once.
     */
    private var cameraRfcPreviewUrl: String? = null
    private var cameraDfcPreviewUrl: String? = null

    val sideEffectQueue: SideEffectQueue<Kp2AlignmentSideEffect> = _sideEffectQueue
    /**
     * True when the next preview failure gets one free attempt (analytics only). False when that
     * failure should also navigate to troubleshooting.
     */
    private var canRetry: Boolean = true

    internal fun onEvent(event: Kp2AlignmentEvent) {
        when (event) {
            is Kp2AlignmentEvent.OnCameraPreview -> handlePreview(event)
            is Kp2AlignmentEvent.OnCameraPreviewRetry -> handlePreviewRetry(event)
        }
    }

    private fun handlePreview(event: Kp2AlignmentEvent.OnCameraPreview) {
        // A fresh preview request restores the free attempt. A retry request does not, so it can
        // escalate.
        canRetry = true

        when (event.state) {
            is Kp2InstallGuideUiState.CameraAlignmentRfc -> loadRfcPreview(event.state)
            is Kp2InstallGuideUiState.CameraAlignmentDfc -> loadDfcPreview(event.state)
            else -> Unit
        }
    }

    /**
     * Clearing the channel's cached URL makes loadPreview fetch a new snapshot instead of
     * replaying the old URL. canRetry is left as it is, so a retry that fails again goes to
     * troubleshooting.
     */
    private fun handlePreviewRetry(event: Kp2AlignmentEvent.OnCameraPreviewRetry) {
        when (event.state) {
            is Kp2InstallGuideUiState.CameraAlignmentRfc -> {
                cameraRfcPreviewUrl = null // delete previous camera url
                loadRfcPreview(event.state)
            }

            is Kp2InstallGuideUiState.CameraAlignmentDfc -> {
                cameraDfcPreviewUrl = null // delete previous camera url
                loadDfcPreview(event.state)
            }

            else -> Unit
        }
    }

    /**
     * Loads channel 1 using the camera's device id. The callback is invoked once when a URL is
     * cached, and otherwise once for Loading and once more for the outcome.
     */
    private fun loadRfcPreview(currentState: Kp2InstallGuideUiState.CameraAlignmentRfc) {
        loadPreview(
            cachedUrl = cameraRfcPreviewUrl,
            providerDeviceId = args.camera.providerDeviceId,
            cameraChannel = 1,
        ) { cameraPreviewState, isNextEnabled ->
            updateRfcPreviewState(currentState, cameraPreviewState, isNextEnabled)

            // Only successful content is cached, so Loading or PreviewError never replaces a good
            // URL.
            if (cameraPreviewState is CameraPreviewUiState.CameraContent) {
                cameraRfcPreviewUrl = cameraPreviewState.cameraPreviewUrl
            }
        }
    }

    private fun loadDfcPreview(currentState: Kp2InstallGuideUiState.CameraAlignmentDfc) {
        // The driver-facing feed uses the vehicle-info device when one was passed, and falls back
        // to the camera's own device otherwise.
        val providerDeviceId = args.vehicleInfo?.providerDeviceId ?: args.camera.providerDeviceId

        loadPreview(
            cachedUrl = cameraDfcPreviewUrl,
            providerDeviceId = providerDeviceId,
            cameraChannel = 2,
        ) { cameraPreviewState, isNextEnabled ->
            updateDfcPreviewState(currentState, cameraPreviewState, isNextEnabled)

            if (cameraPreviewState is CameraPreviewUiState.CameraContent) {
                cameraDfcPreviewUrl = cameraPreviewState.cameraPreviewUrl
            }
        }
    }

    /**
     * Both subtypes get the same two fields replaced. Each needs its own branch because copy is
     * defined per data class.
     */
    private fun updateRfcPreviewState(
        state: Kp2InstallGuideUiState.CameraAlignmentRfc,
        cameraState: CameraPreviewUiState,
        isNextEnabled: Boolean = true,
    ) {
        when (state) {
            is Kp2InstallGuideUiState.CameraAlignmentRfc.RoadFacing -> {
                updateState(
                    state.copy(
                        cameraState = cameraState,
                        isNextEnabled = isNextEnabled,
                    )
                )
            }

            is Kp2InstallGuideUiState.CameraAlignmentRfc.DualFacing -> {
                updateState(
                    state.copy(
                        cameraState = cameraState,
                        isNextEnabled = isNextEnabled,
                    )
                )
            }
        }
    }

    private fun updateDfcPreviewState(
        state: Kp2InstallGuideUiState.CameraAlignmentDfc,
        cameraState: CameraPreviewUiState,
        isNextEnabled: Boolean = true,
    ) {
        when (state) {
            is Kp2InstallGuideUiState.CameraAlignmentDfc.DriverFacing -> {
                updateState(
                    state.copy(
                        cameraState = cameraState,
                        isNextEnabled = isNextEnabled,
                    )
                )
            }

            is Kp2InstallGuideUiState.CameraAlignmentDfc.DualFacing -> {
                updateState(
                    state.copy(
                        cameraState = cameraState,
                        isNextEnabled = isNextEnabled,
                    )
                )
            }
        }
    }

    /**
     * With a cached URL, content is emitted at once with next enabled and nothing is fetched.
     * Otherwise Loading is emitted with next disabled, then a snapshot is fetched for the given
     * device and channel.
     */
    private fun loadPreview(
        cachedUrl: String?,
        providerDeviceId: String,
        cameraChannel: Int,
        cameraPreviewState: (CameraPreviewUiState, Boolean) -> Unit,
    ) {
        if (cachedUrl != null) {
            cameraPreviewState(CameraPreviewUiState.CameraContent(cachedUrl), true)
        } else {
            cameraPreviewState(CameraPreviewUiState.LoadingPreview, false)
            // Results reach the callback from this coroutine on the injected dispatcher (IO by
            // default), not on the caller's thread.
            viewModelScope.launch(dispatcher) {
                runCatching {
                    val cameraSnapshot = snapshotRepository.getSnapshot(providerDeviceId, cameraChannel)
                    // Only the first URL is used. An empty list is handled like a failure.
                    val cameraUrl = cameraSnapshot.urlList.firstOrNull()
                    if (cameraUrl == null) {
                        // Error states still enable next, so the user can move on past a failed
                        // preview.
                        onError { cameraPreviewState(CameraPreviewUiState.PreviewError, true) }
                    } else {
                        cameraPreviewState(
                            CameraPreviewUiState.CameraContent(
                                cameraPreviewUrl = cameraUrl
                            ), true
                        )
                    }
                }.onFailure { ex ->
                    logger.error(Kp2AlignmentViewModel.TAG, ex)
                    // A lost connection navigates away without calling onError. canRetry stays
                    // unchanged and no PreviewError state is pushed.
                    if (ex is Failure.NetworkConnection) {
                        pushRoute(Route.NoConnectionRoute)
                    } else {
                        onError { cameraPreviewState(CameraPreviewUiState.PreviewError, true) }
                    }
                }
            }
        }
    }

    /**
     * For example, the first failure tracks PreviewFailed and sets canRetry to false. The second
     * failure sets it back to true and pushes TroubleshootRoute, so a third failure counts as a
     * first again.
     */
    private fun onError(onErrorBlock: () -> Unit) {
        if (canRetry) {
            analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.PreviewFailed)
            canRetry = false
        } else {
            canRetry = true
            pushRoute(
                Route.TroubleshootRoute
            )
        }
        // Runs in both branches, so the error state is pushed even when navigation is also queued.
        // Navigation goes in first.
        onErrorBlock()
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Kp2AlignmentSideEffect.NavigateTo(route))
    }

    /**
     * State changes go through the same queue as navigation, so the consumer sees them in push
     * order.
     */
    private fun updateState(state: Kp2InstallGuideUiState) {
        _sideEffectQueue.push(Kp2AlignmentSideEffect.UpdateState(state))
    }

    companion object {
        private const val TAG = "Kp2AlignmentViewModel"
    }
}
