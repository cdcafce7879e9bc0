/*
 * Drives a screen where the user types or scans a device serial number, then checks that device
 * before moving on. The screen sends every input to onEvent; the view model publishes a StateFlow
 * of UI state and pushes one-shot navigation and settings actions into a side-effect queue.
 * Pressing Next starts a lookup on the injected dispatcher: it gets the device type, fetches a DVR
 * or a camera, checks whether it is assigned, caches it and picks the next route. A failed lookup
 * first shows a dialog; a second failure in a row sends the user to troubleshooting instead.
 */
package com.telmera.selfinstall.ui.manualInput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents.DeviceNotFound
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents.ManualInput
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents.SerialNumberInfo
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackErrorAction
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.DvrStatus.Online
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.isDvr
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.manualInput.ManualInputDialog.ALREADY_ASSIGNED
import com.telmera.selfinstall.ui.manualInput.ManualInputDialog.NOT_FOUND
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

class ManualInputViewModel(
    private val deviceRepository: DeviceRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _state: MutableStateFlow<ManualInputUiState> = MutableStateFlow(ManualInputUiState())
    val state: StateFlow<ManualInputUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<ManualInputSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<ManualInputSideEffect> = _sideEffectQueue

    /**
     * Alternates between failures: when true, onError shows a dialog and sets it false; when
     * false, onError routes to troubleshooting and sets it true again. A successful lookup does
     * not reset it. For example, with NOT_FOUND, NOT_FOUND, NOT_FOUND, the user sees a dialog,
     * then the troubleshoot route, then a dialog again.
     */
    private var canRetry: Boolean = true

    /**
     * This is a getter, so it reads the contract again each time it is accessed rather than once
     * at construction.
     */
    private val mockEvcFlow get() = entryPointProvider.contract.isMockEvcFlow()

    fun onEvent(event: ManualInputEvent) {
        when (event) {
            ManualInputEvent.OnBackPressed ->
                _sideEffectQueue.push(ManualInputSideEffect.NavigateBack)

            is ManualInputEvent.OnNextPressed -> {
                // Validates the value held in state, which updateSerialNumber already trimmed, not
                // any text carried by the event.
                validateSerialNumber(state.value.serialNumber)
            }

            is ManualInputEvent.OnCameraIconPressed ->
                onCameraIconPressed(event.permissionGranted)

            is ManualInputEvent.OnTroubleshootResult,
            ManualInputEvent.DismissDialog -> {
                // Closing an error dialog counts as a "try again" for analytics; closing the
                // permission dialog, or closing when no dialog is shown, tracks nothing. The
                // dialog is then cleared in every case.
                when (state.value.showDialog) {
                    ALREADY_ASSIGNED -> analytics
                        .trackEvent(
                            TrackErrorAction.TryAgain(
                                DeviceAlreadyAssigned
                            )
                        )

                    NOT_FOUND -> analytics.trackEvent(TrackErrorAction.TryAgain(DeviceNotFound))
                    ManualInputDialog.PERMISSION_REQUEST,
                    null -> Unit
                }
                updateState { it.copy(showDialog = null) }
            }

            // The dialog is cleared before OpenSettings is queued, so it is not shown again when
            // the user returns from settings.
            ManualInputEvent.ConfirmPermissionsDialog -> {
                updateState { it.copy(showDialog = null) }
                _sideEffectQueue.push(ManualInputSideEffect.OpenSettings)
            }

            is ManualInputEvent.HowToUnassignPressed ->
                pushRoute(Route.WebViewRoute(event.url))

            is ManualInputEvent.UpdateSerialNumber -> {
                updateSerialNumber(event.searchInput)
            }

            ManualInputEvent.OnBarcodeInstructionPressed -> {
                analytics.trackEvent(SerialNumberInfo)
                pushRoute(Route.SerialNumberInfoRoute)
            }
        }
    }

    /**
     * Stores the trimmed text, but the Next check runs on the raw input; the two agree because
     * blank means whitespace only. For example, " AB1 " is stored as "AB1" with Next enabled, and
     * "   " is stored as "" with Next disabled.
     */
    private fun updateSerialNumber(serialNumber: String) {
        updateState {
            it.copy(
                serialNumber = serialNumber.trim(),
                isNextEnabled = serialNumber.isNotBlank()
            )
        }
    }

    /**
     * Without camera permission, the permission dialog is shown in place of the scanner route.
     */
    private fun onCameraIconPressed(permissionGranted: Boolean) {
        if (!permissionGranted) {
            updateState {
                it.copy(
                    showDialog = ManualInputDialog.PERMISSION_REQUEST
                )
            }
            return
        }
        pushRoute(Route.ScanDeviceRoute)
    }

    private fun validateSerialNumber(serialNumber: String) {
        // Shows loading and disables Next before the coroutine starts. Each exit path resets these
        // flags: the success branches, the network-failure branch and onError.
        updateState { it.copy(isLoading = true, isNextEnabled = false) }
        analytics.trackEvent(ManualInput)
        viewModelScope.launch(dispatcher) {
            try {
                val deviceType = deviceRepository.getDeviceType(serialNumber)
                // The device type alone picks the path: the DVR branch goes to the EVC vehicle
                // list, and the camera branch goes to a swap or a new install.
                when (deviceType.isDvr()) {
                    true -> {
                        // In the mock EVC flow, the fetched DVR's status is forced to Online.
                        val dvr = deviceRepository.getDvr(serialNumber)
                            .let { if (mockEvcFlow) it.copy(status = Online) else it }

                        // A DVR that already has a vehicle is reported as already assigned.
                        // Otherwise it is stored in the shared cache for later screens before
                        // navigating.
                        if (dvr.vehicle != null) onError(ManualInputDialog.ALREADY_ASSIGNED)
                        else {
                            entryPointProvider.cache.dvr = dvr
                            pushRoute(Route.EvcVehicleListRoute)
                            updateState { it.copy(isLoading = false, isNextEnabled = true) }
                        }
                    }

                    false -> {
                        // The returned camera's serial number is replaced with the one the user
                        // entered.
                        val camera = deviceRepository.getCamera(serialNumber)
                            .copy(serialNumber = serialNumber)

                        // An installed camera counts as assigned unless modelType.isCp2() is true.
                        // For example, an installed camera whose isCp2() is false opens the
                        // ALREADY_ASSIGNED dialog.
                        val isAlreadyAssigned = camera.isInstalled && !camera.modelType.isCp2()
                        when (isAlreadyAssigned) {
                            true -> onError(ManualInputDialog.ALREADY_ASSIGNED)

                            false -> {
                                onCameraIdentified(camera)
                                updateState { it.copy(isLoading = false, isNextEnabled = true) }
                            }
                        }
                    }
                }
            } catch (exception: Throwable) {
                // Any error from the repository calls lands here. A network failure routes to
                // NoConnection without touching canRetry; any other error goes through onError as
                // NOT_FOUND.
                logger.error(TAG, exception)
                if (exception is Failure.NetworkConnection) {
                    updateState { it.copy(isLoading = false, isNextEnabled = true) }
                    pushRoute(Route.NoConnectionRoute)
                } else onError(ManualInputDialog.NOT_FOUND)
            }
        }
    }

    /**
     * The new camera is written to the cache first, so both routes below can read it from there.
     */
    private fun onCameraIdentified(newCamera: Camera) {
        entryPointProvider.cache.newCamera = newCamera

        val cache = entryPointProvider.cache
        val installedCamera = cache.installedCamera
        val vehicle = cache.vehicle
        val dataCollection = cache.vehicleInfo

        // A swap is offered only when the cache holds an installed camera, a vehicle and vehicle
        // info together. If any of them is null, the flow treats this as a new install and goes to
        // the vehicle list.
        when (installedCamera != null && vehicle != null && dataCollection != null) {
            true -> {
                pushRoute(
                    Route.SwapConfirmationRoute(
                        newCamera,
                        installedCamera!!,
                        vehicle!!,
                        dataCollection!!
                    )
                )
            }

            false -> pushRoute(Route.VehicleListRoute)
        }
    }

    private fun onError(dialog: ManualInputDialog) {
        when (canRetry) {
            true -> {
                when (dialog) {
                    NOT_FOUND -> analytics.trackEvent(DeviceNotFound)
                    ALREADY_ASSIGNED -> analytics.trackEvent(DeviceAlreadyAssigned)
                    ManualInputDialog.PERMISSION_REQUEST -> Unit
                }
                updateState {
                    it.copy(
                        isLoading = false,
                        showDialog = dialog,
                        isNextEnabled = state.value.serialNumber.isBlank().not()
                    )
                }
                canRetry = false
            }

            false -> {
                canRetry = true
                pushRoute(Route.TroubleshootRoute)
                // After routing to troubleshooting, the entered serial number is cleared, and the
                // dialog is cleared with it.
                updateState { it.copy(isLoading = false, serialNumber = "", showDialog = null) }
            }
        }
    }

    /**
     * Navigation is queued as a side effect rather than held in state, so each route is emitted as
     * its own action.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(ManualInputSideEffect.NavigateTo(route))
    }

    /**
     * Every state change goes through MutableStateFlow.update, which applies the lambda
     * atomically. This matters because updates come from both the caller's thread and the
     * dispatcher coroutine.
     */
    private fun updateState(update: (ManualInputUiState) -> ManualInputUiState) {
        _state.update(update)
    }

    companion object {
        private const val TAG = "ManualInputViewModel"
    }
}
