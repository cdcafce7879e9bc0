/*
 * Drives the congratulations screen and turns UI events into state updates or one-off side
 * effects. It decodes the camera, vehicle and optional vehicle-info route arguments once, then
 * builds the first state from them with an empty snapshot URL. Snapshot loads run on the injected
 * dispatcher and replace the whole state with one rebuilt around the first returned URL.
 * Finishing, navigation and the return to device scan are pushed to the side-effect queue rather
 * than stored in state.
 */
package com.telmera.selfinstall.ui.congratulations

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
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

internal class CongratulationsViewModel(
    private val snapshotRepository: SnapshotRepository,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Must be declared before _state, because the initial state builder reads args and property
     * initializers run in declaration order.
     */
    private val args: Route.CongratulationsRoute = savedStateHandle.toRoute<Route.CongratulationsRoute>(
        typeMap = Argument.argCamera + Argument.argVehicle + Argument.optVehicleInfo
    )

    private val _state = MutableStateFlow(getCongratulationsState())
    val state: StateFlow<CongratulationsUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<CongratulationsSideEffect> =
        mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<CongratulationsSideEffect> = _sideEffectQueue

    fun onEvent(event: CongratulationsUiEvent) {
        when (event) {
            // Dismissing the no-connection dialog retries the snapshot load, the same as an
            // explicit request.
            CongratulationsUiEvent.OnNoConnectionDialogDismissed,
            CongratulationsUiEvent.GetCameraSnapshot -> loadSnapshot()

            CongratulationsUiEvent.OnCloseButtonClicked -> finishInstallation()

            // In pro installs, adding another device ends the flow with the success result instead
            // of popping back to the device scan.
            CongratulationsUiEvent.OnAddDeviceClicked -> {
                if (entryPointProvider.contract.isProInstall) {
                    finishInstallation()
                    return
                }
                _sideEffectQueue.push(CongratulationsSideEffect.PopUpToScanDevice)
            }
        }
    }

    /**
     * Realignment is chosen by the contract type alone, whatever the camera direction. For
     * installation, a driver-facing camera gets the dfc subtitle and every other direction gets
     * the rfc one. A null client vehicle id becomes an empty string in both variants.
     */
    @VisibleForTesting
    internal fun getCongratulationsState(snapshotUrl: String = ""): CongratulationsUiState {
        val isRealignment = entryPointProvider.contract is VzcSelfInstallContract.CameraRealignment
        if (isRealignment) return CongratulationsUiState.RealignmentState(
            snapshotUrl = snapshotUrl,
            clientVehicleId = args.vehicle.clientVehicleId.orEmpty(),
            vehicleLabel = args.vehicle.label
        )

        val congratulationsSubtitle =
            if (args.camera.cameraDirection == CameraDirection.DriverFacingCamera) {
                R.string.congratulations_installation_dfc_subtitle
            } else {
                R.string.congratulations_installation_rfc_subtitle
            }

        return CongratulationsUiState.InstallationState(
            snapshotUrl = snapshotUrl,
            clientVehicleId = args.vehicle.clientVehicleId.orEmpty(),
            vehicleLabel = args.vehicle.label,
            subtitleRes = congratulationsSubtitle
        )
    }

    private fun loadSnapshot() {
        viewModelScope.launch(dispatcher) {
            runCatching {
                // The provider device id from the optional vehicle info wins; the camera's own id
                // is used only when vehicle info or its id is null.
                val providerDeviceId = args.vehicleInfo?.providerDeviceId ?: args.camera.providerDeviceId
                val snapshot =
                    snapshotRepository.getSnapshot(
                        controlUnitDrid = providerDeviceId,
                        cameraChannel = args.camera.channelNumber
                    )
                // If urlList is empty the state stays as it was; for example, with two URLs only
                // the first is shown. The update lambda ignores the current state and rebuilds
                // from args, so only the URL differs.
                snapshot.urlList.firstOrNull()?.let { snapshotUrl ->
                    updateState { getCongratulationsState(snapshotUrl) }
                }
            }.onFailure(::onError)
        }
    }

    /**
     * Every failure is logged, but only a network connection failure routes to the no-connection
     * screen, whose dismissal triggers a reload. Other failures keep the previous state on screen.
     */
    private fun onError(throwable: Throwable) {
        logger.error(TAG, throwable)
        when (throwable) {
            is Failure.NetworkConnection -> pushRoute(Route.NoConnectionRoute)
            else -> {}
        }
    }

    /**
     * Shared by the close button and by pro-install add-device, so both emit the same success
     * payload.
     */
    private fun finishInstallation() {
        // The device name is sent as the check-in label enum constant's name, not a display string.
        val payload = VzcSelfInstallResult.Success(
            deviceName = args.camera.checkInLabel.name,
            camera = args.camera,
            vehicle = args.vehicle
        )
        _sideEffectQueue.push(CongratulationsSideEffect.FinishInstallation(result = payload))
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(CongratulationsSideEffect.NavigateTo(route))
    }

    private fun updateState(
        update: CongratulationsUiState.() -> CongratulationsUiState
    ) {
        // Applies the lambda atomically to the current value, which is passed as the receiver.
        _state.update(update)
    }

    companion object {
        private const val TAG = "CongratulationsViewModel"
    }
}
