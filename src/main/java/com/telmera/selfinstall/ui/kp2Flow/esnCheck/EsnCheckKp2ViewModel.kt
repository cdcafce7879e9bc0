/*
 * Checks an entered camera serial and vehicle serial against backend services and reports the
 * outcome as one UI state. A call first checks connectivity on the IO dispatcher, then either
 * fires the no-connection event or starts the fetch-and-validate coroutine. The camera is resolved
 * first because its add-on flag decides which vehicle query runs. Vehicle info is then fetched for
 * the found vehicle, and one of two KP2 validators, or a plain success check, picks the state. Any
 * thrown exception is logged and reported as Error, and results reach observers through the two
 * event LiveData fields.
 */
package com.telmera.selfinstall.ui.kp2Flow.esnCheck

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.ModelType
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.serialResolution.ISerialResolver
import com.telmera.selfinstall.network.vehicleList.IVehicleListRetriever
import com.telmera.selfinstall.network.vehicleinfo.IVehicleInfoRetriever
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.util.exceptions.VehicleInfoRetrieveException
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import retrofit2.Response

class EsnCheckKp2ViewModel(application: Application) : AndroidViewModel(application), VsiComponent {

    private val serialResolver: ISerialResolver by inject()
    private val vehicleInfoFetcher: IVehicleInfoRetriever by inject()
    private val vehicleListFetcher: IVehicleListRetriever by inject()
    private val networkUtils: ConnectivityCheck by inject()
    private val logger: VzcLogger by inject()

    private val noConnectionFound = SingleLiveEvent<Any>()
    private val stateChange = SingleLiveEvent<EsnCheckKP2UiState>()

    /**
     * Exposed as read-only LiveData so observers cannot post states themselves.
     */
    val onStateChanged: LiveData<EsnCheckKP2UiState>
        get() = stateChange

    val onNoConnectionFound: LiveData<Any>
        get() = noConnectionFound

    /**
     * Entry point for the screen; the result arrives later through onStateChanged or
     * onNoConnectionFound, never as a return value.
     */
    fun checkCameraAndVehicleEsNumber(cameraEsNumber: String, vehicleEsNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (networkUtils.checkIsConnected()) {
                fetchCameraAndVehicle(cameraEsNumber, vehicleEsNumber)
            } else {
                noInternetConnection()
            }
        }
    }

    private fun fetchCameraAndVehicle(cameraEsNumber: String, vehicleEsNumber: String) {
        // This launch is not awaited, so the outer IO coroutine ends as soon as it is started; the
        // work runs on viewModelScope's default dispatcher.
        viewModelScope.launch {
            // Network failures and the VehicleInfoRetrieveException from hasVehicleInfo are caught
            // here, logged, and mapped to Error.
            runCatching {
                fetchAndValidateCameraAndVehicle(cameraEsNumber, vehicleEsNumber)
            }.also { result ->
                result.exceptionOrNull()?.let {
                    logger.error(TAG, it)
                }
            }.let { result ->
                updateStateChange(
                    if (result.isFailure) EsnCheckKP2UiState.Error else result.getOrThrow()
                )
            }
        }
    }

    private suspend fun fetchAndValidateCameraAndVehicle(
        cameraEsNumber: String,
        vehicleEsNumber: String
    ): EsnCheckKP2UiState {
        val camera = fetchCamera(cameraEsNumber)
        val vehicle = fetchVehicle(vehicleEsNumber, camera.isKp2AddonCamera)
        // Vehicle info is requested only when a vehicle was found; otherwise the response stays
        // null.
        val vehicleInfoResponse = vehicle?.let { vehicleInfoFetcher.fetchVehicleInfo(it.vehicleId) }
        // A non-KP2 camera only needs a vehicle; the info body is passed through as-is and may be
        // null.
        if (!ModelType.isKp2Camera(camera.cameraModelType)) {
            return if (vehicle != null) {
                EsnCheckKP2UiState.Success(camera, vehicle, vehicleInfoResponse?.body())
            } else {
                EsnCheckKP2UiState.Error
            }
        }

        return when (camera.isKp2AddonCamera) {
            true -> validateDfcAddonCameraAndVehicle(camera, vehicle, vehicleInfoResponse)
            false -> validateCameraAndVehicle(
                camera,
                vehicle,
                vehicleInfoResponse.hasVehicleInfo()
            )
        }
    }

    /**
     * Requests the first page (offset 0) of NUMBER_OF_RECORDS results filtered by serial; an empty
     * list gives null.
     */
    private suspend fun fetchVehicle(vehicleEsNumber: String): Vehicle? {
        val vehicles = vehicleListFetcher.fetchVehicleInfo(
            0,
            NUMBER_OF_RECORDS,
            vehicleEsNumber
        ).vehicles
        return vehicles.firstOrNull()
    }

    private suspend fun fetchVehicle(
        vehicleEsNumber: String,
        isKp2DFCAddonCamera: Boolean
    ): Vehicle? {

        // An add-on camera uses a separate list query with the same single-record page.
        return if (!isKp2DFCAddonCamera) fetchVehicle(vehicleEsNumber)
        else vehicleListFetcher.fetchVehicleListKp2DFCAddonCamera(
            0, 1, vehicleEsNumber
        ).vehicles.firstOrNull()
    }

    // A missing response or a 404 means no vehicle info; other non-2xx codes are errors.
    private fun Response<VehicleInfo>?.hasVehicleInfo(): Boolean {
        // Example: a 204 gives true, a 404 gives false, and a 500 throws, which ends as Error.
        return when (this?.code()) {
            null -> {
                false
            }

            404 -> {
                false
            }

            in 200..299 -> {
                true
            }

            else -> throw VehicleInfoRetrieveException()
        }
    }

    /**
     * The resolved camera's serialNumber is overwritten with the serial passed in, so later states
     * carry that value.
     */
    private suspend fun fetchCamera(cameraEsNumber: String) =
        serialResolver.resolveSerialIdentifier(cameraEsNumber).also {
            it.serialNumber = cameraEsNumber
        }

    private fun validateCameraAndVehicle(
        camera: Camera?,
        vehicle: Vehicle?,
        hasVehicleInfo: Boolean
    ): EsnCheckKP2UiState {
        return when {
            // Order matters: an installed camera wins over existing vehicle info, so a case with
            // both gives CameraError.
            vehicle == null || camera == null -> EsnCheckKP2UiState.Error

            camera.isInstalled -> EsnCheckKP2UiState.CameraError

            // Existing vehicle info (a 2xx response) yields VehicleError; success carries no
            // vehicle info.
            hasVehicleInfo -> EsnCheckKP2UiState.VehicleError

            else -> EsnCheckKP2UiState.Kp2Success(camera, vehicle, null)
        }
    }

    private suspend fun validateDfcAddonCameraAndVehicle(
        camera: Camera?,
        vehicle: Vehicle?,
        vehicleInfoResponse: Response<VehicleInfo>?
    ): EsnCheckKP2UiState {

        val vehicleInfo = vehicleInfoResponse?.body()

        // Checked before the null checks, so a 404 gives this state even though its body is null.
        if (vehicleInfoResponse?.code() == 404) return EsnCheckKP2UiState.VehicleDoesNotHaveRFCCameraInstalled

        return when {
            vehicle == null || camera == null || vehicleInfo == null -> EsnCheckKP2UiState.Error
            kp2AddOnCameraIsAlreadyAssigned(vehicleInfo) -> EsnCheckKP2UiState.CameraError
            vehicleHaveIncompatibleCameraInstalled(vehicleInfo) -> EsnCheckKP2UiState.VehicleHaveIncompatibleCameraInstalled
            else -> EsnCheckKP2UiState.Kp2Success(camera, vehicle, vehicleInfo)
        }
    }

    /**
     * True when the driver-face flag is set or the vehicle lists exactly two cameras.
     */
    private fun kp2AddOnCameraIsAlreadyAssigned(vehicleInfo: VehicleInfo): Boolean =
        vehicleInfo.hasDriverFaceCamera || vehicleInfo.cameras.size == 2

    private suspend fun vehicleHaveIncompatibleCameraInstalled(vehicleInfo: VehicleInfo): Boolean {
        // first() throws on an empty camera list, and runCatching turns that into Error.
        val serialNumber = vehicleInfo.cameras.first().serialNumber
        // The vehicle's existing camera is resolved with the same resolver; a non-KP2 model makes
        // it incompatible.
        val camera = fetchCamera(serialNumber)
        return !ModelType.isKp2Camera(camera.cameraModelType)
    }

    /**
     * Switches to Main before posting the state.
     */
    private fun updateStateChange(state: EsnCheckKP2UiState) =
        viewModelScope.launch(Dispatchers.Main) { stateChange.postValue(state) }

    private fun noInternetConnection() = viewModelScope.launch { noConnectionFound.call() }

    companion object {
        private const val TAG = "EsnCheckKp2ViewModel"
        /**
         * Page size for the standard vehicle query, so only the first match is considered.
         */
        private const val NUMBER_OF_RECORDS = 1
    }
}
