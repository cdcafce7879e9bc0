/*
 * Assigns a camera to a vehicle during the install guide. It swaps out an already installed camera
 * or makes a fresh assignment, and it reports every outcome only by pushing side effects to a
 * queue, never by holding UI state itself. An event enters through onEvent, which builds a request
 * from the navigation arguments and the entry point cache. The request then runs in a coroutine
 * launched in viewModelScope on the injected dispatcher. Each result becomes either a copy of the
 * incoming UI state with a new assignment state or a navigation or finish side effect, and both
 * paths share the canRetry flag that decides how errors escalate.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.CameraSwapRequest
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.model.isRfcChannel
import com.telmera.selfinstall.domain.repository.AssignmentRepository
import com.telmera.selfinstall.domain.repository.CameraSwapRepository
import com.telmera.selfinstall.domain.repository.VddCompatibilityCheckRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Kp2AssignmentViewModel(
    private val assignmentRepository: AssignmentRepository,
    private val vddCompatibilityCheckRepository: VddCompatibilityCheckRepository,
    private val cameraSwapRepository: CameraSwapRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The combined camera, vehicle and optional vehicle-info argument mappings are passed so that
     * those custom-typed route fields can be decoded from the saved state.
     */
    private val args = savedStateHandle.toRoute<Route.Kp2InstallGuideRoute>(
        Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo,
    )
    /**
     * Only this class pushes to the mutable queue; observers get the read-only view below.
     */
    private val _sideEffectQueue = mutableSideEffectQueue<Kp2AssignmentSideEffect>()
    val sideEffectQueue: SideEffectQueue<Kp2AssignmentSideEffect> = _sideEffectQueue
    /**
     * Recomputed from args on each access and passed as a string into every Success state.
     */
    private val vehicleId: String
        get() = args.vehicle.vehicleId.toString()

    /**
     * Set to false after the first error and never reset, so within this view model's lifetime any
     * later error on either path goes to troubleshooting.
     */
    private var canRetry = true

    internal fun onEvent(event: Kp2AssignmentEvent) {
        when (event) {
            is Kp2AssignmentEvent.OnCameraAssignment -> cameraAssignment(event.state)
        }
    }

    // An already installed camera is replaced by a swap; otherwise the new camera is assigned.
    private fun cameraAssignment(state: Kp2InstallGuideUiState.CameraAssignment) {
        // A non-null installed camera in the entry point cache is the only thing that selects the
        // swap path.
        val oldCamera = entryPointProvider.cache.installedCamera
        if (oldCamera != null) {
            cameraSwap(
                state,
                CameraSwapRequest(
                    installedCameraEsn = oldCamera.serialNumber,
                    cameraSwapEsn = args.camera.serialNumber,
                    vehicleImei = args.vehicle.imei,
                    proInstallerRequest = entryPointProvider.contract.installerData()
                )
            )
        } else {
            // controlUnitId falls back to 0 when vehicleInfo is absent; it is only read on the DFC
            // path. A camera counts as DFC whenever it is not an RFC channel.
            val req = Kp2AssignmentRequest(
                vehicleId = args.vehicle.vehicleId,
                providerDeviceId = args.camera.providerDeviceId,
                controlUnitId = args.vehicleInfo?.controlUnitId ?: 0,
                serialNumber = args.camera.serialNumber,
                isDfcCamera = !args.camera.isRfcChannel()
            )
            cameraAssignment(state, req)
        }
    }

    private fun cameraAssignment(
        state: Kp2InstallGuideUiState.CameraAssignment,
        assignmentRequest: Kp2AssignmentRequest,
    ) {
        // Loading is pushed synchronously, before the coroutine starts, so the UI shows progress
        // ahead of the network call.
        updateAssignmentState(state, CameraAssignmentState.Loading)
        viewModelScope.launch(dispatcher) {
            try {
                // The DFC call is keyed by control unit id and serial number; the other call is
                // keyed by vehicle id and provider device id.
                val success = if (assignmentRequest.isDfcCamera) {
                    assignmentRepository.makeDFCAssignment(
                        controlUnitId = assignmentRequest.controlUnitId,
                        serialNumber = assignmentRequest.serialNumber
                    )
                } else {
                    assignmentRepository.makeAssignment(
                        vehicleId = assignmentRequest.vehicleId,
                        providerDeviceId = assignmentRequest.providerDeviceId
                    )
                }
                if (success) {
                    updateAssignmentState(
                        state,
                        CameraAssignmentState.Success(vehicleId)
                    )
                } else if(checkIsAlreadyAssigned(assignmentRequest)) {
                    updateAssignmentState(
                        state,
                        CameraAssignmentState.Success(vehicleId)
                    )
                } else {
                    onError {
                        updateAssignmentState(
                            state,
                            CameraAssignmentState.AssignmentError
                        )
                    }
                }
            } catch (throwable: Throwable) {
                logger.error(TAG, throwable)
                // A network failure only navigates to the no-connection screen; it neither
                // consumes canRetry nor pushes an error state, so the screen stays in Loading.
                when (throwable) {
                    is Failure.NetworkConnection -> {
                        pushRoute(Route.NoConnectionRoute)
                    }

                    else -> {
                        onError {
                            updateAssignmentState(
                                state,
                                CameraAssignmentState.AssignmentError
                            )
                        }
                    }
                }
            }
        }
    }

    private fun cameraSwap(
        state: Kp2InstallGuideUiState.CameraAssignment,
        request: CameraSwapRequest
    ) {
        updateAssignmentState(state, CameraAssignmentState.Loading)
        viewModelScope.launch(dispatcher) {
            try {
                // A response that is not a success is handled like a non-network exception, except
                // that both produce SwapError rather than AssignmentError.
                val response = cameraSwapRepository.swapCamera(request)
                if (response.isSuccess) {
                    updateAssignmentState(
                        state,
                        CameraAssignmentState.Success(vehicleId)
                    )
                } else {
                    onError {
                        updateAssignmentState(
                            state,
                            CameraAssignmentState.SwapError
                        )
                    }
                }
            } catch (throwable: Throwable) {
                logger.error(TAG, throwable)
                when (throwable) {
                    is Failure.NetworkConnection -> {
                        pushRoute(Route.NoConnectionRoute)
                    }

                    else -> {
                        onError {
                            updateAssignmentState(
                                state,
                                CameraAssignmentState.SwapError
                            )
                        }
                    }
                }
            }
        }
    }

    // A failed assignment still counts as done when the device already checks as compatible with the vehicle.
    private suspend fun checkIsAlreadyAssigned(
        assignmentRequest: Kp2AssignmentRequest
    ): Boolean {
        // The device id and vehicle id are passed in that order. On the DFC path this check still
        // uses those two fields, not the control unit id or serial number that the DFC call itself
        // used.
        return vddCompatibilityCheckRepository.checkCompatibility(
            assignmentRequest.providerDeviceId,
            assignmentRequest.vehicleId
        )
    }

    /**
     * Each subtype is matched separately because copy is only available on the concrete type, and
     * this keeps the pushed state the same subtype as the one received.
     */
    private fun updateAssignmentState(
        state: Kp2InstallGuideUiState.CameraAssignment,
        assignmentState: CameraAssignmentState
    ) {
        when (state) {
            is Kp2InstallGuideUiState.CameraAssignment.DriverFacing -> {
                updateState(
                    state.copy(assignmentState = assignmentState)
                )
            }

            is Kp2InstallGuideUiState.CameraAssignment.DualFacing -> {
                updateState(
                    state.copy(assignmentState = assignmentState)
                )
            }

            is Kp2InstallGuideUiState.CameraAssignment.RoadFacing -> {
                updateState(
                    state.copy(assignmentState = assignmentState)
                )
            }
        }
    }

    // The first error runs the retry; later ones lead to troubleshooting.
    private fun onError(
        retry: () -> Unit,
    ) {
        // Traced: on the first failure, the SomethingWentWrong event is tracked, the flag is
        // cleared and the error state is pushed. On the second failure, a pro install finishes
        // with ShowTroubleshoot, while any other install navigates to TroubleshootRoute. The
        // analytics event fires only once.
        if (canRetry) {
            analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.SomethingWentWrong)
            canRetry = false
            retry()
            return
        }
        // The contract is read at error time, so isProInstall reflects its value when the second
        // failure happens.
        val contract = entryPointProvider.contract
        if (contract.isProInstall) {
            _sideEffectQueue.push(
                Kp2AssignmentSideEffect.FinishInstallation(VzcSelfInstallResult.ShowTroubleshoot)
            )
        } else {
            pushRoute(Route.TroubleshootRoute)
        }
    }

    /**
     * Navigation is expressed as a side effect for the observer to carry out, not performed here.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Kp2AssignmentSideEffect.NavigateTo(route))
    }

    private fun updateState(
        state: Kp2InstallGuideUiState
    ) {
        // Even state changes travel through the queue, so the observer must apply UpdateState
        // effects in the order they were pushed.
        _sideEffectQueue.push(Kp2AssignmentSideEffect.UpdateState(state))
    }

    companion object {
        /**
         * Used as the log tag for both caught-exception paths.
         */
        private const val TAG = "Kp2AssignmentViewModel"
    }
}
