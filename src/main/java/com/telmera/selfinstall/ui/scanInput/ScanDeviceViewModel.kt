/*
 * Turns scanner screen events into UI state and navigation requests, and checks a scanned serial
 * number against the device repository. onEvent is the single entry point. A scanned barcode
 * switches the scanner to Processing, and the lookup then runs on the injected dispatcher, which
 * defaults to IO. The lookup either rejects the device or stores it in entryPointProvider.cache
 * before navigating onward. Every screen change goes through the one MutableStateFlow via
 * updateState, and navigation goes through the side effect queue via pushRoute. Lookup errors pass
 * through onError, whose canRetry flag makes errors alternate between showing a dialog and opening
 * troubleshooting.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.isDvr
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzcidentify.ui.ScannerState
import com.telmera.vzcidentify.ui.TorchState
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ScanDeviceViewModel is responsible for managing the logic of the scan Input screen flow,
 * it checks for possible scenarios and handles data fetching operations to display the
 * result of the scan Input through various dialogs.
 */
internal class ScanDeviceViewModel(
    private val deviceRepository: DeviceRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds the whole screen state; each change builds a new copy of it instead of mutating it.
     */
    private val _state: MutableStateFlow<ScanDeviceUiState> =
        MutableStateFlow(ScanDeviceUiState())

    /**
     * Read-only view of _state for the screen to collect.
     */
    val state: StateFlow<ScanDeviceUiState> = _state

    /**
     * Navigation requests are pushed here through pushRoute instead of being stored in the state.
     */
    private val _sideEffectQueue: MutableSideEffectQueue<ScanDeviceSideEffect> =
        mutableSideEffectQueue()

    val sideEffectQueue: SideEffectQueue<ScanDeviceSideEffect> = _sideEffectQueue

    /**
     * Decides how an error is handled: while true, the error dialog is shown;
     * on the next error the troubleshoot screen is opened instead and the flag is reset.
     */
    private var canRetry = true

    /**
     * It's true iff EVC Assets flow(Mock) is being used.
     */
    private val mockEvcFlow: Boolean
        get() = entryPointProvider.contract.isMockEvcFlow()

    fun onEvent(event: ScanDeviceEvent) {
        when (event) {
            // Only the scanner state changes, so torch state and any open dialog are kept.
            ScanDeviceEvent.OnStart ->
                updateState { state ->
                    state.copy(
                        scannerPreviewState = state.scannerPreviewState.copy(
                            scannerState = ScannerState.Scanning
                        )
                    )
                }

            ScanDeviceEvent.OnBackPressed ->
                _sideEffectQueue.push(ScanDeviceSideEffect.NavigateBack)

            ScanDeviceEvent.ToggleTorch ->
                toggleTorch()

            is ScanDeviceEvent.OnBarcodesFound ->
                validateSerialNumber(event.barcodes)

            is ScanDeviceEvent.HowToUnassignPressed ->
                pushRoute(Route.WebViewRoute(event.url))

            ScanDeviceEvent.OnManualInputPressed ->
                pushRoute(Route.ManualInputRoute)

            ScanDeviceEvent.OnBarcodeInstructionPressed -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.SerialNumberInfo)
                pushRoute(Route.SerialNumberInfoRoute)
            }

            // Replaces the whole state with defaults, keeping only the scanner preview, which is
            // set back to Scanning; canRetry is not touched.
            ScanDeviceEvent.OnResetFlow -> {
                entryPointProvider.cache.clear()
                updateState {
                    ScanDeviceUiState(
                        scannerPreviewState = it.scannerPreviewState.copy(
                            scannerState = ScannerState.Scanning
                        )
                    )
                }
            }

            is ScanDeviceEvent.OnTroubleshootResult, ScanDeviceEvent.DismissDialog -> {
                // Reads the dialog before the update below clears it, so the TryAgain event is
                // tied to the dialog being closed; swapping these steps would track nothing.
                when (state.value.showDialog) {
                    ScanDeviceDialog.NOT_FOUND ->
                        analytics.trackEvent(
                            VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(
                                VZCSelfInstallEventsImp.LegacyEvents.DeviceNotFound
                            )
                        )

                    ScanDeviceDialog.ALREADY_ASSIGNED ->
                        analytics.trackEvent(
                            VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(
                                VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned
                            )
                        )

                    else -> Unit
                }

                // Closing the dialog and resuming scanning happen in one update.
                updateState { state ->
                    state.copy(
                        scannerPreviewState = state.scannerPreviewState.copy(
                            scannerState = ScannerState.Scanning
                        ),
                        showDialog = null
                    )
                }
            }
        }
    }

    private fun toggleTorch() {
        // Any torch state other than ON, not just OFF, becomes ON.
        val newTorchState = when (_state.value.scannerPreviewState.torchState) {
            TorchState.ON -> TorchState.OFF
            else -> TorchState.ON
        }
        updateState { state ->
            state.copy(
                scannerPreviewState = state.scannerPreviewState.copy(
                    torchState = newTorchState
                )
            )
        }
    }

    private fun validateSerialNumber(barcodes: List<String>) {
        // Only the first barcode is checked; an empty list returns before the scanner state
        // changes.
        val serialNumber = barcodes.firstOrNull() ?: return
        // Set synchronously, before the lookup starts, so the preview shows Processing while the
        // repository is queried.
        updateState { state ->
            state.copy(
                scannerPreviewState = state.scannerPreviewState.copy(
                    scannerState = ScannerState.Processing
                )
            )
        }
        analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.ScanInput)
        // Everything inside runCatching, including onError and pushRoute, is covered by the
        // onFailure branch below.
        viewModelScope.launch(dispatcher) {
            runCatching {
                val deviceType = deviceRepository.getDeviceType(serialNumber)

                // In the mock flow a DVR is treated as Online whatever status the repository
                // returned.
                if (deviceType.isDvr()) {
                    val dvr = deviceRepository.getDvr(serialNumber)
                        .let { if (mockEvcFlow) it.copy(status = DvrStatus.Online) else it }

                    // A DVR that already has a vehicle counts as assigned and is not cached.
                    if (dvr.vehicle != null) {
                        onError(ScanDeviceDialog.ALREADY_ASSIGNED)
                    } else {
                        entryPointProvider.cache.dvr = dvr
                        pushRoute(Route.EvcVehicleListRoute)
                    }
                } else {
                    // The scanned serial number replaces whatever serial number the repository
                    // returned.
                    val camera = deviceRepository.getCamera(serialNumber = serialNumber)
                        .copy(serialNumber = serialNumber)

                    // An installed camera is rejected unless its model type reports isCp2(); a
                    // camera that is not installed always goes on.
                    if (camera.isInstalled && !camera.modelType.isCp2()) {
                        onError(ScanDeviceDialog.ALREADY_ASSIGNED)
                    } else {
                        onCameraIdentified(camera)
                    }
                }
            }.onFailure { throwable ->
                logger.error(TAG, throwable)

                // A network failure opens the no-connection screen without changing canRetry; any
                // other failure counts as device not found. In both cases the scanner stays in
                // Processing.
                when (throwable) {
                    is Failure.NetworkConnection -> {
                        pushRoute(Route.NoConnectionRoute)
                    }

                    else -> {
                        onError(ScanDeviceDialog.NOT_FOUND)
                    }
                }
            }
        }
    }

    /**
     * The new camera is cached first, so the vehicle list or swap screens can read it from the
     * cache.
     */
    private fun onCameraIdentified(newCamera: Camera) {
        entryPointProvider.cache.newCamera = newCamera
        val cache = entryPointProvider.cache
        val installedCamera = cache.installedCamera
        val vehicle = cache.vehicle
        val vehicleInfo = cache.vehicleInfo

        // A swap needs all three cached values. For example, with an installed camera and a
        // vehicle cached but vehicleInfo null, the flow falls back to VehicleListRoute.
        if (installedCamera != null && vehicle != null && vehicleInfo != null) {
            pushRoute(Route.SwapConfirmationRoute(newCamera, installedCamera, vehicle, vehicleInfo))
        } else {
            pushRoute(Route.VehicleListRoute)
        }
    }

    /**
     * Errors alternate. The first error shows a dialog and sets canRetry to false, the second
     * opens troubleshooting and sets it back to true, and a third shows a dialog again. Dismissing
     * a dialog does not reset the flag.
     */
    private fun onError(dialog: ScanDeviceDialog) {
        if (canRetry) {
            when (dialog) {
                ScanDeviceDialog.NOT_FOUND ->
                    analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.DeviceNotFound)
                ScanDeviceDialog.ALREADY_ASSIGNED ->
                    analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned)
                else -> Unit
            }
            updateState { state ->
                state.copy(showDialog = dialog)
            }
            canRetry = false
        } else {
            canRetry = true
            pushRoute(Route.TroubleshootRoute)
        }
    }

    /**
     * Wraps every navigation in NavigateTo so the screen receives routes only as side effects.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(ScanDeviceSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update applies the function atomically and retries it if another thread
     * changed the value first. This matters because onError and the lookup call it from the
     * background dispatcher.
     */
    private fun updateState(update: (ScanDeviceUiState) -> ScanDeviceUiState) {
        _state.update(update)
    }

    companion object {
        /**
         * Tag passed to logger.error when a lookup fails.
         */
        private const val TAG = "ScanDeviceViewModel"
    }
}
