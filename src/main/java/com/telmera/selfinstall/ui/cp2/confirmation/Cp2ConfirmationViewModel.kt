/*
 * Drives the confirmation step that assigns a camera to a vehicle. It decodes the camera, vehicle
 * and optional vehicle info from the navigation route and turns them into display state. On
 * activate or retry it calls the assignment repository on a background dispatcher. Results come
 * out as a StateFlow the screen renders and a side-effect queue for one-shot navigation or
 * finishing the flow. Failures follow a two-strike rule kept in canRetry: the first shows a
 * dialog, the second opens troubleshooting.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.AssignmentRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp2.confirmation.components.ConfirmationVehicleDetail
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class Cp2ConfirmationViewModel(
    private val assignmentRepository: AssignmentRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val sharedPreferencesUtil: SharedPreferencesUtil,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The Argument maps are added together so toRoute can decode the custom camera, vehicle and
     * optional vehicleInfo fields of the route.
     */
    private val args = savedStateHandle.toRoute<Route.Cp2ConfirmationRoute>(
        Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo
    )

    /**
     * Flips on each failure that reaches onError; true means the next failure shows a dialog,
     * false means it goes to troubleshooting.
     */
    private var canRetry = true

    /**
     * Must stay after args, because property initializers run in declaration order and
     * getDeviceAssignment reads args.
     */
    private val _state = MutableStateFlow(getDeviceAssignment())
    val state: StateFlow<Cp2ConfirmationUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<Cp2ConfirmationSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp2ConfirmationSideEffect> get() = _sideEffectQueue

    fun onEvent(event: Cp2ConfirmationEvent) {
        when (event) {
            Cp2ConfirmationEvent.OnActivateCamera,
            Cp2ConfirmationEvent.OnTryAgain -> makeAssignment()

            Cp2ConfirmationEvent.OnStart -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Confirmation)
            }

            Cp2ConfirmationEvent.OnNavigationBack -> {
                _sideEffectQueue.push(Cp2ConfirmationSideEffect.NavigateBack)
            }

            is Cp2ConfirmationEvent.OnTroubleshootResult -> {
                // Close replaces the whole current state, loading flag included, with one rebuilt
                // from the route arguments; other actions are ignored.
                when (event.action) {
                    TroubleshootAction.TryAgain -> makeAssignment()
                    TroubleshootAction.Close -> updateState { getDeviceAssignment() }
                    else -> { /* no-op */ }
                }
            }
        }
    }

    /**
     * Builds the state only from the route arguments, so every call yields the same baseline with
     * isLoading false.
     */
    private fun getDeviceAssignment(): Cp2ConfirmationUiState {
        val vehicle = with(args.vehicle) {
            ConfirmationVehicleDetail(
                id = vehicleId.toString(),
                name = label,
                vin = vin,
                esn = esn.orEmpty(),
                licensePlate = registrationNumber,
                make = getMake(year ?: 0, make ?: "", model ?: "")
            )
        }
        // For a driver-facing camera the shown serial comes from the vehicle's camera on channel
        // 1, or is empty when vehicleInfo is null or no camera matches; otherwise it is the
        // selected camera's own serial.
        val routeSerialNumber = if (args.camera.cameraDirection == CameraDirection.DriverFacingCamera) {
            args.vehicleInfo?.cameras?.find { it.channelNumber == 1 }?.serialNumber.orEmpty()
        } else {
            args.camera.serialNumber
        }
        // Non-null only when the selected camera is driver-facing.
        val dfcSerialNumber = args.camera
            .takeIf { it.cameraDirection == CameraDirection.DriverFacingCamera }
            ?.serialNumber

        return Cp2ConfirmationUiState(vehicle, false, routeSerialNumber, dfcSerialNumber)
    }

    /**
     * Joins the non-empty parts with trailing spaces: year 2019, make "BMW" and model "" give
     * "2019 BMW ", and a missing year passed as 0 is left out.
     */
    private fun getMake(year: Int, make: String, model: String): String {
        var stringBuilder = ""
        if (year > 0) {
            stringBuilder += "$year "
        }
        if (make.isNotEmpty()) {
            stringBuilder += "$make "
        }
        if (model.isNotEmpty()) {
            stringBuilder += model
        }
        return stringBuilder
    }

    private fun makeAssignment() {
        // Starts from the rebuilt baseline rather than the current state, then marks it as
        // loading.
        updateState { getDeviceAssignment().copy(isLoading = true) }
        analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.ConfirmationActivate)
        viewModelScope.launch(dispatcher) {
            try {
                // The driver-facing call needs the control unit id from vehicleInfo; a
                // driver-facing camera without vehicleInfo falls back to the plain
                // vehicle-and-device assignment.
                val result = if (args.vehicleInfo != null &&
                    args.camera.cameraDirection == CameraDirection.DriverFacingCamera
                ) {
                    assignmentRepository.makeDFCAssignment(
                        args.vehicleInfo!!.controlUnitId,
                        args.camera.serialNumber
                    )
                } else {
                    assignmentRepository.makeAssignment(
                        args.vehicle.vehicleId,
                        args.camera.providerDeviceId
                    )
                }
                // A false result is handled like a generic failure and counts toward the retry
                // rule.
                if (result) {
                    args.camera.takeIf {
                        it.cameraDirection == CameraDirection.DriverFacingCamera
                    }?.let {
                        // PREF_DFC_GUIDE_COMPLETED is set to true only after a successful
                        // driver-facing assignment.
                        sharedPreferencesUtil.putValue(
                            SharedPreferencesUtil.Key.PREF_DFC_GUIDE_COMPLETED,
                            true
                        )
                        analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.ConfirmationDfcFinish)
                    } ?: run {
                        analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.ConfirmationFinish)
                    }
                    openNext(args.camera, args.vehicle, args.vehicleInfo)
                } else {
                    onError(Cp2ConfirmationDialog.GENERIC_ERROR)
                }
            } catch (throwable: Throwable) {
                // Network failures go to the no-connection screen and leave isLoading and canRetry
                // as they are; duplicate and all other errors go through onError.
                logger.error(TAG, throwable)
                when (throwable) {
                    is Failure.NetworkConnection -> pushRoute(Route.NoConnectionRoute)
                    is Failure.DuplicateError -> onError(Cp2ConfirmationDialog.ALREADY_ASSIGNED)
                    else -> onError(Cp2ConfirmationDialog.GENERIC_ERROR)
                }
            }
        }
    }

    /**
     * The host contract decides whether a congratulations screen follows; otherwise the flow ends
     * at once with a Success result that carries the camera's check-in label name.
     */
    private fun openNext(camera: Camera, vehicle: Vehicle, vehicleInfo: VehicleInfo?) {
        val contract = entryPointProvider.contract
        if (contract.showCongratulationScreen) {
            pushRoute(Route.CongratulationsRoute(camera, vehicle, vehicleInfo))
            return
        }
        val result = VzcSelfInstallResult.Success(camera.checkInLabel.name, camera, vehicle)
        _sideEffectQueue.push(Cp2ConfirmationSideEffect.FinishInstallation(result))
    }

    /**
     * Example: the first failure shows the dialog and sets canRetry to false; a second failure
     * routes to troubleshooting and resets canRetry to true, so a third failure shows the dialog
     * again.
     */
    private fun onError(dialog: Cp2ConfirmationDialog) {
        updateState { it.copy(isLoading = false) }
        when (canRetry) {
            true -> {
                updateState { it.copy(showDialog = dialog) }
                canRetry = false
            }
            else -> {
                canRetry = true
                pushRoute(Route.TroubleshootRoute)
            }
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2ConfirmationSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update applies the lambda atomically, which matters because failures are
     * handled on the background dispatcher.
     */
    private fun updateState(update: (Cp2ConfirmationUiState) -> Cp2ConfirmationUiState) {
        _state.update(update)
    }

    companion object {
        private const val TAG = "ConfirmationViewModel"
    }
}
