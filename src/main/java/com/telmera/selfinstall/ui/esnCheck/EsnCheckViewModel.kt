/*
 * Validates the device and vehicle ESNs passed in by the entry contract, then decides which
 * install screen comes next or which error dialog to show. onEvent receives UI events, and OnStart
 * reads the contract. It either routes at once, or launches a coroutine that asks the device
 * repository for the device type and branches into the DVR, swap or camera path. Those paths look
 * up the camera, vehicle and vehicle info through the repositories and store what later screens
 * need in entryPointProvider.cache before queuing navigation. Results reach the UI in two ways:
 * navigation goes through the side-effect queue, and dialogs go through showDialog in the state
 * flow.
 */
package com.telmera.selfinstall.ui.esnCheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.domain.model.isDvr
import com.telmera.selfinstall.domain.model.isKp2Dcf
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.domain.repository.VehicleInfoRepository
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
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

@Suppress("LongParameterList")
internal class EsnCheckViewModel(
    private val deviceRepository: DeviceRepository,
    private val vehicleInfoRepository: VehicleInfoRepository,
    private val vehicleListRepository: VehicleListRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    companion object {
        private const val TAG = "EsnCheckViewModel"
        /**
         * Compared against the contract's deviceType in checkDeviceType. Any other value,
         * including null, ends in the generic error dialog.
         */
        const val DEVICE_TYPE_MONITOR = "monitor"
        /**
         * Every vehicle list query asks for one record and takes firstOrNull, so a search with no
         * match yields a null vehicle rather than an exception.
         */
        private const val NUMBER_OF_RECORDS = 1
    }

    /**
     * One-off navigation goes through this queue, while dialogs live in _state.
     */
    private val _sideEffectQueue: MutableSideEffectQueue<EsnCheckSideEffect> =
        mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<EsnCheckSideEffect> = _sideEffectQueue

    private val _state = MutableStateFlow(EsnCheckUiState())
    val state: StateFlow<EsnCheckUiState> = _state

    /**
     * Read from the contract on every access. Only evcFlow uses it, to force an Online DVR status.
     */
    private val mockEvcFlow: Boolean
        get() = entryPointProvider.contract.isMockEvcFlow()

    fun onEvent(event: EsnCheckEvent) {
        when (event) {
            is EsnCheckEvent.OnStart -> onStart()
            // Navigates back instead of hiding the dialog. showDialog in the state is left as it
            // was.
            EsnCheckEvent.DismissDialog -> _sideEffectQueue.push(EsnCheckSideEffect.NavigateBack)
            is EsnCheckEvent.HowToUnassignPressed -> {
                // Both recovery actions are tracked with DeviceAlreadyAssigned as the source
                // event, the same event logged when CAMERA_ASSIGNED is shown.
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.HowToUnassignCamera(
                        VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned
                    )
                )
                pushRoute(Route.WebViewRoute(event.url))
            }

            EsnCheckEvent.TryAnotherDevice -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.TryAnotherDevice(
                        VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned
                    )
                )
                _sideEffectQueue.push(EsnCheckSideEffect.NavigateBack)
            }
        }
    }

    private fun onStart() {
        // Add-on contracts are checked by device type only, with no network call. The three
        // contracts carrying a vehicle ESN go through the repository check. StandAlone goes
        // straight to scanning, and CameraRealignment does nothing here.
        when (val contract = entryPointProvider.contract) {
            is VzcSelfInstallContract.ExtendedViewCamerasAddOns -> checkDeviceType(
                contract.deviceEsn,
                contract.deviceType
            )

            is VzcSelfInstallContract.ExtendedViewCameras -> checkDeviceAndVehicleEsn(
                contract.deviceEsn,
                contract.vehicleEsn
            )

            is VzcSelfInstallContract.SmartWitness -> checkDeviceAndVehicleEsn(
                contract.deviceEsn,
                contract.vehicleEsn
            )

            is VzcSelfInstallContract.CameraSwapProInstaller -> checkDeviceAndVehicleEsn(
                contract.deviceEsn,
                contract.vehicleEsn
            )

            is VzcSelfInstallContract.StandAlone -> pushRoute(Route.ScanDeviceRoute)
            is VzcSelfInstallContract.CameraRealignment -> {}
        }
    }

    private fun checkDeviceType(deviceEsn: String, deviceType: String?) {
        when (deviceType) {
            DEVICE_TYPE_MONITOR -> pushRoute(Route.Cp4MonitorInstallRoute(deviceEsn))
            else -> updateState { copy(showDialog = EsnCheckDialog.GENERIC_ERROR) }
        }
    }

    private fun checkDeviceAndVehicleEsn(deviceEsn: String, vehicleEsn: String) {
        // Runs on the injected dispatcher (IO by default) so the repository calls run off the main
        // thread.
        viewModelScope.launch(dispatcher) {
            try {
                fetchValidateCameraAndVehicle(deviceEsn, vehicleEsn)
            } catch (e: Throwable) {
                logger.error(TAG, e)
                when (e) {
                    is Failure.NetworkConnection -> pushRoute(Route.NoConnectionRoute)
                    else -> updateState {
                        copy(showDialog = EsnCheckDialog.GENERIC_ERROR)
                    }
                }
            }
        }
    }

    private suspend fun fetchValidateCameraAndVehicle(deviceEsn: String, vehicleEsn: String) {
        val deviceType = deviceRepository.getDeviceType(deviceEsn)
        // Order matters. A DVR device takes the EVC path even under a CameraSwapProInstaller
        // contract, so only non-DVR devices reach swapFlow or cameraFlow.
        when {
            deviceType.isDvr() -> evcFlow(deviceEsn, vehicleEsn)
            entryPointProvider.contract is VzcSelfInstallContract.CameraSwapProInstaller -> swapFlow(deviceEsn, vehicleEsn)
            else -> cameraFlow(deviceEsn, vehicleEsn)
        }
    }

    private suspend fun swapFlow(deviceEsn: String, vehicleEsn: String) {
        val camera = fetchCamera(deviceEsn)
        // The DCF check chooses which vehicle list is searched.
        val installedKp2DfcCamera = camera.isKp2Dcf()
        val vehicle = fetchVehicle(vehicleEsn, installedKp2DfcCamera)
        // Vehicle info is fetched only when a vehicle with an id was found. A null vehicle or null
        // vehicleId leaves it null without a call.
        val vehicleInfo = vehicle?.vehicleId?.let { vehicleInfoRepository.fetchVehicleInfo(it) }

        if (vehicle == null || vehicleInfo == null) {
            updateState { copy(showDialog = EsnCheckDialog.GENERIC_ERROR) }
            return
        }
        // Stores the camera as installedCamera rather than newCamera, and fills the cache before
        // the scan route is queued.
        with(entryPointProvider.cache) {
            installedCamera = camera
            this.vehicle = vehicle
            this.vehicleInfo = vehicleInfo
        }
        pushRoute(Route.ScanDeviceRoute)
    }

    private suspend fun cameraFlow(deviceEsn: String, vehicleEsn: String) {
        val camera = fetchCamera(deviceEsn)
        val installedKp2DfcCamera = camera.isKp2Dcf()
        val vehicle = fetchVehicle(vehicleEsn, installedKp2DfcCamera)
        val vehicleInfo = vehicle?.vehicleId?.let { vehicleInfoRepository.fetchVehicleInfo(it) }
        val isNotKp2Camera = !camera.modelType.isKp2()

        // Worked cases: a non-KP2 camera with a vehicle found goes straight to install, keeping
        // whatever vehicleInfo was fetched. A non-KP2 camera with no vehicle gets the generic
        // error. A KP2 camera that is not DCF is validated with vehicleInfo reduced to a flag, and
        // a KP2 DCF camera goes through validateDfcCameraAndVehicle with the full info.
        when {
            isNotKp2Camera && vehicle != null -> navigateToCameraInstall(
                camera,
                vehicle,
                vehicleInfo
            )

            isNotKp2Camera -> updateState { copy(showDialog = EsnCheckDialog.GENERIC_ERROR) }

            /* vehicle info in this case represents the dcf (which is an addon) */
            !camera.isKp2Dcf() -> validateCameraAndVehicle(camera, vehicle, vehicleInfo != null)

            else -> validateDfcCameraAndVehicle(camera, vehicle, vehicleInfo)
        }
    }

    private suspend fun evcFlow(deviceEsn: String, vehicleEsn: String) {
        // In the mock EVC flow the DVR is copied with status Online, whatever status the
        // repository returned.
        val cp4DVR = deviceRepository.getDvr(deviceEsn).run {
            if (mockEvcFlow) {
                this.copy(status = DvrStatus.Online)
            } else {
                this
            }
        }

        // DVR vehicles are searched in their own list, not through fetchVehicle.
        val vehicleList = vehicleListRepository.fetchVehicleListDvr(
            offset = 0,
            numRecords = NUMBER_OF_RECORDS,
            searchBy = vehicleEsn
        )
        val vehicle = vehicleList.vehicles.firstOrNull()

        if (vehicle == null) {
            updateState { copy(showDialog = EsnCheckDialog.GENERIC_ERROR) }
        } else {
            logger.debug(TAG, cp4DVR.serialNumber)

            // The cache is filled before the route is queued. The route also carries the DVR
            // itself.
            entryPointProvider.cache.dvr = cp4DVR
            entryPointProvider.cache.vehicle = vehicle

            pushRoute(Route.Cp4BeforeBeginRoute(cp4DVR))
        }
    }

    private fun navigateToCameraInstall(
        camera: Camera,
        vehicle: Vehicle,
        vehicleInfo: VehicleInfo?
    ) {
        // All three fields are overwritten together, so a null vehicleInfo clears any value cached
        // earlier.
        with(entryPointProvider.cache) {
            newCamera = camera
            this.vehicle = vehicle
            this.vehicleInfo = vehicleInfo
        }
        when {
            // KP2 is checked first, so a driver-facing KP2 camera still goes to
            // Kp2BeforeBeginRoute. Any non-KP2 camera that is not driver-facing falls through to
            // the RFC install route.
            camera.modelType.isKp2() -> pushRoute(Route.Kp2BeforeBeginRoute(camera))
            camera.cameraDirection == CameraDirection.DriverFacingCamera ->
                pushRoute(Route.Cp2DfcSetupRoute)

            else -> pushRoute(Route.Cp2RfcInstallRoute)
        }
    }

    private suspend fun fetchVehicle(vehicleEsn: String): Vehicle? {
        return vehicleListRepository.fetchVehicleList(
            offset = 0,
            numRecords = NUMBER_OF_RECORDS,
            searchBy = vehicleEsn
        ).vehicles.firstOrNull()
    }

    /**
     * Non-DCF lookups delegate to the one-argument overload, which searches the general vehicle
     * list.
     */
    private suspend fun fetchVehicle(vehicleEsNumber: String, isKp2DFCAddonCamera: Boolean): Vehicle? {
        // KP2 DFC add-on cameras are looked up in the KP2 DFC vehicle list
        if (!isKp2DFCAddonCamera) return fetchVehicle(vehicleEsNumber)

        return vehicleListRepository.fetchVehicleListKp2DFC(
            offset = 0,
            numRecords = NUMBER_OF_RECORDS,
            searchBy = vehicleEsNumber
        ).vehicles.firstOrNull()
    }

    /**
     * The requested serial number overwrites the one in the returned camera, so the cached camera
     * carries the ESN that was looked up.
     */
    private suspend fun fetchCamera(serialNumber: String): Camera {
        return deviceRepository.getCamera(serialNumber)
            .copy(serialNumber = serialNumber)
    }

    /**
     * Checks run in order, so an installed camera wins over existing vehicle info. For example, an
     * uninstalled camera with info present shows VEHICLE_DFC_ASSIGNED. Without info it navigates
     * with a null vehicleInfo.
     */
    private fun validateCameraAndVehicle(
        camera: Camera?,
        vehicle: Vehicle?,
        hasVehicleInfo: Boolean
    ) {
        when {
            vehicle != null && camera != null -> {
                when {
                    camera.isInstalled -> {
                        analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned)
                        updateState { copy(showDialog = EsnCheckDialog.CAMERA_ASSIGNED) }
                    }

                    hasVehicleInfo -> updateState { copy(showDialog = EsnCheckDialog.VEHICLE_DFC_ASSIGNED) }
                    else -> navigateToCameraInstall(camera, vehicle, null)
                }
            }

            else -> updateState { copy(showDialog = EsnCheckDialog.GENERIC_ERROR) }
        }
    }

    /**
     * Checks run in order. Missing info gives VEHICLE_NO_RFC even when the vehicle is also
     * missing. After that come the null checks, then assignment, then the compatibility of the
     * vehicle's first camera.
     */
    private suspend fun validateDfcCameraAndVehicle(
        camera: Camera?,
        vehicle: Vehicle?,
        vehicleInfo: VehicleInfo?
    ) = when {
        vehicleInfo == null -> updateState { copy(showDialog = EsnCheckDialog.VEHICLE_NO_RFC) }

        vehicle == null || camera == null -> updateState {
            copy(showDialog = EsnCheckDialog.GENERIC_ERROR)
        }

        // The null checks above let vehicleInfo, vehicle and camera be used here as non-null.
        vehicleInfo.kp2DfcIsAlreadyAssigned() -> {
            analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.DeviceAlreadyAssigned)
            updateState { copy(showDialog = EsnCheckDialog.CAMERA_ASSIGNED) }
        }

        vehicleHasIncompatibleCamera(vehicleInfo) -> {
            updateState { copy(showDialog = EsnCheckDialog.VEHICLE_INCOMPATIBLE_CAMERA) }
        }

        else -> navigateToCameraInstall(camera, vehicle, vehicleInfo)
    }

    /**
     * Every route is wrapped in NavigateTo, while NavigateBack is pushed to the queue directly.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(EsnCheckSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update may rerun the lambda when another thread changes the state at the
     * same time, so the lambdas passed here only copy the state.
     */
    private fun updateState(update: EsnCheckUiState.() -> EsnCheckUiState) {
        _state.update(update)
    }

    /**
     * Counts as assigned when the info reports a driver-facing camera or lists exactly two
     * cameras. For example, one camera without the flag passes, and so do three cameras without
     * the flag.
     */
    private fun VehicleInfo.kp2DfcIsAlreadyAssigned() =
        hasDriverFaceCamera || cameras.size == 2

    private suspend fun vehicleHasIncompatibleCamera(vehicleInfo: VehicleInfo): Boolean {
        // Makes a further repository call for the vehicle's first listed camera. Its failure, or
        // an empty list, ends in the catch in checkDeviceAndVehicleEsn.
        val serialNumber = vehicleInfo.cameras.first().serialNumber
        val primaryRoadFacingCamera = fetchCamera(serialNumber = serialNumber)
        // Incompatible unless that first camera's model type is KP2.
        return !primaryRoadFacingCamera.modelType.isKp2()
    }
}
