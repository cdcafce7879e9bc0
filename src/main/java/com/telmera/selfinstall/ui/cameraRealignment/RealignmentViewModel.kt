/*
 * Drives a camera realignment screen. A fetch event loads each camera ESN from the route
 * arguments, picks the camera or cameras to realign by check-in label, looks up the vehicle by its
 * ESN, and stores cameras, vehicle and vehicle info in the shared entry-point cache. The finish
 * and check-alignment handlers read only that cache, so they depend on a successful fetch having
 * run first. Screen state is exposed through a StateFlow, while navigation and the end of the flow
 * go through a one-shot side-effect queue. Most failures show a dialog in state, but network
 * failures navigate to a no-connection route.
 */
package com.telmera.selfinstall.ui.cameraRealignment

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraCheckInLabel
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.model.isKp2Dcf
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.domain.repository.VehicleInfoRepository
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The repository calls in fetchData run on the dispatcher parameter, which defaults to
 * Dispatchers.IO.
 */
internal class RealignmentViewModel(
    private val deviceRepository: DeviceRepository,
    private val vehicleListRepository: VehicleListRepository,
    private val vehicleInfoRepository: VehicleInfoRepository,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The route arguments supply both camerasEsn and vehicleEsn, which the fetch steps search by.
     */
    private val args = savedStateHandle.toRoute<Route.RealignmentRoute>()

    /**
     * Starting in the loading state means check-alignment clicks are ignored until a fetch
     * completes.
     */
    private val _state = MutableStateFlow(RealignmentUiState(isLoading = true))
    val state: StateFlow<RealignmentUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<RealignmentSideEffect>()
    val sideEffectQueue: SideEffectQueue<RealignmentSideEffect> = _sideEffectQueue

    /**
     * Back and the error dialog's OK button both cancel the whole flow.
     */
    fun onEvent(event: RealignmentUiEvent) {
        when (event) {
            RealignmentUiEvent.FetchRequiredData -> fetchData()
            RealignmentUiEvent.OnBackPressedClicked -> cancelRealignmentFlow()
            RealignmentUiEvent.OnFinishButtonClicked -> finishRealignmentFlow()
            RealignmentUiEvent.OnCheckAlignmentClicked -> navigateToAlignmentScreen()
            RealignmentUiEvent.OnErrorDialogOkClicked -> cancelRealignmentFlow()
        }
    }

    private fun fetchData() {
        updateState { it.copy(isLoading = true) }

        viewModelScope.launch(dispatcher) {
            try {
                val cameras = fetchCameraDetails()
                val cameraData = getCameraDataByCheckInLabel(cameras)
                if (cameraData == null || cameraData.cameras.isEmpty()) {
                    onError(RealignmentDialog.CAMERA_NOT_FOUND)
                    return@launch
                }

                // Only the cameras picked above are cached, so finish and check-alignment later use
                // the camera chosen by label.
                entryPointProvider.cache.realignmentCameras = cameraData.cameras

                // The first chosen camera decides which vehicle list endpoint is queried.
                val isKp2Dfc = cameraData.cameras.first().isKp2Dcf()

                val vehicle = fetchVehicleDetails(isKp2Dfc)
                if (vehicle == null) {
                    onError(RealignmentDialog.VEHICLE_NOT_FOUND)
                    return@launch
                }

                // The vehicle info is fetched before anything vehicle-related is cached, so if
                // this call throws, neither vehicle nor vehicleInfo is written.
                val vehicleInfo = vehicleInfoRepository.fetchVehicleInfo(vehicle.vehicleId)

                entryPointProvider.cache.vehicle = vehicle
                entryPointProvider.cache.vehicleInfo = vehicleInfo

                // A fresh state is built here rather than copied, so every field except the image
                // takes its constructor default.
                updateState { RealignmentUiState(cameraImageRes = cameraData.cameraImg) }

            } catch (e: Throwable) {
                logger.error(TAG, e)

                // Any other throwable, including one from the repositories, ends in the generic
                // NOT_FOUND dialog.
                if (e is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                } else {
                    onError(RealignmentDialog.NOT_FOUND)
                }
            }
        }
    }

    /**
     * This copies the current state, so the image and other fields survive while loading is
     * cleared and the dialog is set.
     */
    private fun onError(dialog: RealignmentDialog) {
        updateState {
            it.copy(
                isLoading = false,
                showDialog = dialog
            )
        }
    }

    /**
     * With offset 0 and NUMBER_OF_RECORDS of 1, only the first match for the ESN search is read,
     * and an empty result gives null.
     */
    private suspend fun fetchVehicleDetails(isKp2Dfc: Boolean): Vehicle? {
        val vehicles = if (isKp2Dfc) {
            vehicleListRepository.fetchVehicleListKp2DFC(
                offset = 0,
                numRecords = NUMBER_OF_RECORDS,
                searchBy = args.vehicleEsn
            )
        } else {
            vehicleListRepository.fetchVehicleList(
                offset = 0,
                numRecords = NUMBER_OF_RECORDS,
                searchBy = args.vehicleEsn
            )
        }

        return vehicles.vehicles.firstOrNull()
    }

    /**
     * Cameras are fetched one at a time in argument order, and each result has its serial number
     * replaced by the ESN that was requested. An empty ESN list sets the dialog here and returns
     * an empty list, which fetchData then also reports as CAMERA_NOT_FOUND.
     */
    private suspend fun fetchCameraDetails(): List<Camera> {
        val cameras = mutableListOf<Camera>()
        if (args.camerasEsn.isEmpty()) {
            updateState { it.copy(showDialog = RealignmentDialog.CAMERA_NOT_FOUND) }
            return cameras
        }

        args.camerasEsn.forEach { esn ->
            cameras.add(deviceRepository.getCamera(esn).copy(serialNumber = esn))
        }

        return cameras
    }

    /**
     * Labels are checked in a fixed priority order: Kp2Dual, then Kp2DriverFacing, then
     * Kp2RoadFacing, then Cp2. For example, labels [Cp2, Kp2RoadFacing] select only the
     * road-facing camera with the kp2_rfc image. Only the Cp2 branch keeps every matching camera,
     * and a list with no known label returns null.
     */
    private fun getCameraDataByCheckInLabel(cameras: List<Camera>): CameraData? {
        val sortedLabels = cameras.map { it.checkInLabel }
        return when {
            sortedLabels.contains(CameraCheckInLabel.Kp2Dual) -> {
                CameraData(
                    cameras = listOf(cameras.first { it.checkInLabel == CameraCheckInLabel.Kp2Dual }),
                    cameraImg = R.drawable.kp2_dual
                )
            }

            sortedLabels.contains(CameraCheckInLabel.Kp2DriverFacing) -> {
                CameraData(
                    cameras = listOf(cameras.first { it.checkInLabel == CameraCheckInLabel.Kp2DriverFacing }),
                    cameraImg = R.drawable.kp2_dfc
                )
            }

            sortedLabels.contains(CameraCheckInLabel.Kp2RoadFacing) -> {
                CameraData(
                    cameras = listOf(cameras.first { it.checkInLabel == CameraCheckInLabel.Kp2RoadFacing }),
                    cameraImg = R.drawable.kp2_rfc
                )
            }

            sortedLabels.contains(CameraCheckInLabel.Cp2) -> {
                CameraData(
                    cameras = cameras.filter { it.checkInLabel == CameraCheckInLabel.Cp2 },
                    cameraImg = R.drawable.cp2_rfc
                )
            }

            else -> null
        }
    }

    private fun cancelRealignmentFlow() {
        _sideEffectQueue.push(RealignmentSideEffect.FinishInstallation(VzcSelfInstallResult.Cancelled))
    }

    /**
     * The camera and vehicle must have been cached by fetchData, otherwise a NOT_FOUND dialog is
     * shown.
     */
    private fun finishRealignmentFlow() {
        val camera = entryPointProvider.cache.realignmentCameras.firstOrNull()
        val vehicle = entryPointProvider.cache.vehicle

        if (camera == null || vehicle == null) {
            onError(RealignmentDialog.NOT_FOUND)
            return
        }

        // When the contract flag is set, the flow continues to the congratulations screen instead
        // of finishing here with a Success carrying the label name.
        val showCongratulationsScreen = entryPointProvider.contract.showCongratulationScreen

        if (showCongratulationsScreen) {
            pushRoute(Route.CongratulationsRoute(camera = camera, vehicle = vehicle))
            return
        }

        _sideEffectQueue.push(
            RealignmentSideEffect.FinishInstallation(
                VzcSelfInstallResult.Success(camera.checkInLabel.name)
            )
        )
    }

    private fun navigateToAlignmentScreen() {
        // Clicks are ignored while loading or while a dialog is shown, and also when no camera has
        // been cached.
        if (_state.value.isLoading || _state.value.showDialog != null) {
            return
        }

        val cache = entryPointProvider.cache
        val camera = cache.realignmentCameras.firstOrNull() ?: return

        // Kp2 model types go to the preview screen with the cached vehicle info, and every other
        // model goes to the Cp2 alignment route.
        if (camera.modelType.isKp2()) {
            pushRoute(
                Route.Kp2CameraPreviewRoute(
                    camera = camera,
                    vehicleInfo = cache.vehicleInfo
                )
            )
        } else {
            pushRoute(Route.Cp2RfcAlignmentRoute(camera = camera))
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(RealignmentSideEffect.NavigateTo(route = route))
    }

    /**
     * StateFlow.update retries the lambda if the value changed meanwhile, so writes from the
     * background coroutine and from click handlers don't replace each other.
     */
    private fun updateState(update: (RealignmentUiState) -> RealignmentUiState) {
        _state.update(update)
    }

    /**
     * Holds the cameras chosen for realignment and the drawable shown for them.
     */
    private data class CameraData(
        val cameras: List<Camera>,
        @DrawableRes val cameraImg: Int
    )

    companion object {
        private const val TAG = "RealignmentViewModel"
        /**
         * Only one vehicle record is requested per ESN search.
         */
        private const val NUMBER_OF_RECORDS = 1
    }
}
