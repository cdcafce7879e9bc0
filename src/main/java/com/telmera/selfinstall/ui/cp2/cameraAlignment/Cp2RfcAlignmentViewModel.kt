/*
 * Runs a three-page camera-alignment flow: twist bracket, align camera, then a live camera
 * preview. UI events enter through onEvent and either move between pages in the state flow or push
 * navigation side effects onto a queue. Moving forward from the align page fetches a snapshot URL
 * on the injected dispatcher. The fetched URL, the single preview job and the canRetry flag are
 * shared across calls, so a later retry or page change sees earlier results. Where Next leads
 * depends on the entry-point contract and the cached realignment cameras.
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
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.isRfcChannel
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallationLinksImp
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallationLinksRevealImp
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The dispatcher only runs the snapshot fetch in loadPreview; state updates and queue pushes from
 * that coroutine happen on it too.
 */
class Cp2RfcAlignmentViewModel(
    private val snapshotRepository: SnapshotRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val TAG = "Cp2RfcAlignmentViewModel"
    }

    /**
     * The decoded route supplies the camera whose providerDeviceId and channelNumber are passed to
     * the snapshot request.
     */
    private val args: Route.Cp2RfcAlignmentRoute =
        savedStateHandle.toRoute(Argument.argCamera)

    /**
     * Must stay above _state, because property initializers run in order and _state reads this
     * value when it is built.
     */
    private val learnMoreUrl = getAlignTheCameraUrl()

    private val _state: MutableStateFlow<Cp2RfcAlignmentUiState> = MutableStateFlow(
        Cp2RfcAlignmentUiState.TwistBracketPage(
            learnMoreUrl
        )
    )
    val state: StateFlow<Cp2RfcAlignmentUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<Cp2RfcAlignmentSideEffect> =
        mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp2RfcAlignmentSideEffect> = _sideEffectQueue

    /**
     * Holds the first URL from a successful snapshot, so returning to the preview page reuses it
     * without a new fetch; onRetry clears it.
     */
    private var cameraPreviewUrl: String? = null

    /**
     * Lets loadPreview skip starting a second fetch while one is still running.
     */
    private var previewJob: Job? = null

    /**
     * Flips on every preview error, so errors alternate between an inline error and a push to
     * troubleshooting.
     */
    private var canRetry = true

    fun onEvent(event: Cp2RfcAlignmentEvent) {
        when (event) {
            Cp2RfcAlignmentEvent.OnBackPage -> onBackPage()
            Cp2RfcAlignmentEvent.OnForwardPage -> onForwardPage()
            Cp2RfcAlignmentEvent.OnCameraPreviewRetry -> onRetry()
            Cp2RfcAlignmentEvent.OnNext -> navigateNext()
            Cp2RfcAlignmentEvent.OnNavigationBack -> _sideEffectQueue.push(
                Cp2RfcAlignmentSideEffect.NavigateBack
            )

            is Cp2RfcAlignmentEvent.OnLearnMore -> pushRoute(Route.WebViewRoute(event.url))
            is Cp2RfcAlignmentEvent.OnTroubleshootResult ->
                if (event.action == TroubleshootAction.TryAgain) {
                    // A TryAgain result from troubleshooting re-enters the same retry path as the
                    // preview's own retry button.
                    onRetry()
                }
        }
    }

    private fun onRetry() {
        analytics.trackEvent(VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(VZCSelfInstallEventsImp.LegacyEvents.CameraViewNotAvailable))

        // Clearing the cache forces loadPreview past its early return and into a fresh fetch.
        cameraPreviewUrl = null
        loadPreview()
    }

    /**
     * Steps back one page; on the first page this does nothing, and leaving the screen is handled
     * by OnNavigationBack instead.
     */
    private fun onBackPage() {
        when (state.value) {
            is Cp2RfcAlignmentUiState.TwistBracketPage -> Unit
            is Cp2RfcAlignmentUiState.AlignCameraPage -> updateState {
                Cp2RfcAlignmentUiState.TwistBracketPage(
                    learnMoreUrl = it.learnMoreUrl
                )
            }

            is Cp2RfcAlignmentUiState.CameraPreviewPage -> updateState {
                Cp2RfcAlignmentUiState.AlignCameraPage(
                    learnMoreUrl = it.learnMoreUrl
                )
            }
        }
    }

    /**
     * Only the align page does more than switch pages, because reaching the preview needs a
     * snapshot URL.
     */
    private fun onForwardPage() {
        when (state.value) {
            is Cp2RfcAlignmentUiState.TwistBracketPage ->
                updateState {
                    Cp2RfcAlignmentUiState.AlignCameraPage(
                        learnMoreUrl = it.learnMoreUrl
                    )
                }

            is Cp2RfcAlignmentUiState.AlignCameraPage -> loadPreview()
            is Cp2RfcAlignmentUiState.CameraPreviewPage -> Unit
        }
    }

    private fun loadPreview() {
        val url = cameraPreviewUrl
        if (url != null) {
            updateState {
                Cp2RfcAlignmentUiState.CameraPreviewPage(
                    learnMoreUrl = it.learnMoreUrl,
                    cameraState = CameraPreviewUiState.CameraContent(url)
                )
            }
            return
        }

        // Shows loading with Next disabled until a URL arrives; CameraContent is built without the
        // flag, so it takes the state's default.
        updateState {
            Cp2RfcAlignmentUiState.CameraPreviewPage(
                learnMoreUrl = it.learnMoreUrl,
                cameraState = CameraPreviewUiState.LoadingPreview,
                isNextButtonEnabled = false
            )
        }

        // A repeated forward or retry during a fetch only resets the page to loading; the running
        // job delivers the result.
        if (previewJob?.isActive == true) return
        previewJob = viewModelScope.launch(dispatcher) {
            try {
                val data =
                    snapshotRepository.getSnapshot(args.camera.providerDeviceId, args.camera.channelNumber)
                // If the user went back while the request ran, the result is dropped and not
                // cached, so the next visit fetches again.
                if (state.value !is Cp2RfcAlignmentUiState.CameraPreviewPage) return@launch

                // Only the first URL is used; an empty list is handled like a failed request.
                data.urlList.firstOrNull()?.let {
                    cameraPreviewUrl = it
                    updateState { state ->
                        Cp2RfcAlignmentUiState.CameraPreviewPage(
                            learnMoreUrl = state.learnMoreUrl,
                            cameraState = CameraPreviewUiState.CameraContent(it)
                        )
                    }
                } ?: run {
                    onError {
                        updateState { state ->
                            Cp2RfcAlignmentUiState.CameraPreviewPage(
                                state.learnMoreUrl,
                                cameraState = CameraPreviewUiState.PreviewError
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                logger.error(TAG, e)
                if (state.value !is Cp2RfcAlignmentUiState.CameraPreviewPage) return@launch
                // A network failure opens the no-connection route instead of the inline error and
                // leaves canRetry unchanged.
                when (e) {
                    is Failure.NetworkConnection -> pushRoute(Route.NoConnectionRoute)
                    else -> onError {
                        updateState { state ->
                            Cp2RfcAlignmentUiState.CameraPreviewPage(
                                state.learnMoreUrl,
                                cameraState = CameraPreviewUiState.PreviewError
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The retry callback runs on every call, so the error state is always shown. With three
     * failures in a row, the first shows the error and sends analytics, the second also pushes
     * troubleshooting, and the third behaves like the first again.
     */
    private fun onError(retry: () -> Unit) {
        if (canRetry) {
            analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.CameraViewNotAvailable)
            canRetry = false
        } else {
            canRetry = true
            pushRoute(Route.TroubleshootRoute)
        }
        retry()
    }

    private fun navigateNext() {
        val contract = entryPointProvider.contract
        // In realignment, Next goes to the first cached camera that is not an RFC channel; if
        // there is no such camera or no vehicle info, the flow goes back instead.
        if (contract is VzcSelfInstallContract.CameraRealignment) {
            // get the first dfc realignment camera
            val dfcCamera: Camera? = entryPointProvider.cache
                .realignmentCameras
                .firstOrNull { video -> !video.isRfcChannel() }

            val vehicle = entryPointProvider.cache.vehicleInfo
            val route = if (dfcCamera != null && vehicle != null) {
                Route.Cp2DfcRealignmentRoute(
                    camera = dfcCamera,
                    vehicleInfo = vehicle
                )
            } else {
                _sideEffectQueue.push(Cp2RfcAlignmentSideEffect.NavigateBack)
                return
            }

            pushRoute(route)
        } else {
            pushRoute(Route.Cp2RfcTidyWiresRoute)
        }
    }

    /**
     * Picks the link set by isProInstall; it runs during construction, so the contract must
     * already be set.
     */
    private fun getAlignTheCameraUrl(): Int {
        return if (entryPointProvider.contract.isProInstall) {
            Cp2RfcInstallationLinksRevealImp().alignTheCameraUrl
        } else {
            Cp2RfcInstallationLinksImp().alignTheCameraUrl
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2RfcAlignmentSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update retries its lambda if another thread changes the state in between,
     * so the lambda must have no side effects.
     */
    private fun updateState(update: (Cp2RfcAlignmentUiState) -> Cp2RfcAlignmentUiState) =
        _state.update { update(it) }
}
