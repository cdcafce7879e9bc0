package com.telmera.selfinstall.ui.kp2Flow.cameraAssignment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.assignment.IAssignmentHandler
import com.telmera.selfinstall.network.vdd.IVddCompatibilityCheck
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.ui.util.FailureHandler
import com.telmera.selfinstall.ui.util.FailureWithRetries
import com.telmera.selfinstall.ui.util.KP2ErrorState
import com.telmera.selfinstall.util.exceptions.CameraAssignmentFailedException
import com.telmera.vzclogs.VzcLogger
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import retrofit2.Response

/**
 * Coroutines run on MainScope, so launch without a dispatcher runs on the main thread, where the
 * SingleLiveEvent calls are made.
 */
class CameraAssignmentKP2ViewModel(application: Application) : AndroidViewModel(application),
    VsiComponent,
    CoroutineScope by MainScope() {

    companion object {
        private const val TAG = "CameraAssignmentKP2ViewModel"
    }

    private val controlUnitAssign: IAssignmentHandler by inject()
    private val networkUtils: ConnectivityCheck by inject()
    internal val logger: VzcLogger by inject()
    private val vddCompatibilityChecker: IVddCompatibilityCheck by inject()

    /**
     * This handler is shared by every attempt on this view model, so retry state builds up across
     * all calls to attemptVehicleAssignment.
     */
    private val failureHandler = FailureHandler<Any>()

    private val vehicleAssignmentFailure: LiveData<FailureWithRetries<Any>>
        get() = failureHandler.failure

    /**
     * Event fired when the camera has been assigned to the vehicle.
     */
    private val assignmentSuccess: SingleLiveEvent<Any> = SingleLiveEvent()
    val vehicleAssignmentDone: LiveData<Any> get() = assignmentSuccess

    /**
     * Error state of a KP2 vehicle assignment: [KP2ErrorState.Error] while retries remain,
     * [KP2ErrorState.MaxAttemptsError] once they are used up.
     */
    val vehicleAssignmentError: LiveData<KP2ErrorState> =
        Transformations.switchMap(vehicleAssignmentFailure) { failure ->
            if (failure.canRetry) {
                MutableLiveData(KP2ErrorState.Error)
            } else {
                MutableLiveData(KP2ErrorState.MaxAttemptsError)
            }
        }

    /**
     * Event fired when the client has no connection to the internet.
     */
    private val noConnectionFound = SingleLiveEvent<Any>()
    val onNoConnectionFound: LiveData<Any> get() = noConnectionFound

    /**
     * Event fired once when the user presses the Navigate Back button.
     */
    private val navigateBackEvent = SingleLiveEvent<Any>()
    val onNavigateBackPressed: LiveData<Any> get() = navigateBackEvent

    /**
     * Event fired once when the user presses the Navigate To Help button.
     */
    private val navigateToHelpEvent = SingleLiveEvent<Any>()
    val onNavigateToHelpPressed: LiveData<Any> get() = navigateToHelpEvent

    /**
     * Event fired once when the user presses the Navigate To Preview button.
     */
    private val navigateToPreviewEvent = SingleLiveEvent<Any>()
    val onNavigateToPreviewPressed: LiveData<Any> get() = navigateToPreviewEvent

    /*
    * Event fired once when the user presses the Navigate Forward button.
    */
    private val navigateForwardEvent = SingleLiveEvent<Any>()
    val onNavigateForwardPressed: LiveData<Any> get() = navigateForwardEvent

    /**
     * Assigns the camera in BE if the client is connected, otherwise fires [onNoConnectionFound].
     */
    fun attemptVehicleAssignment(controlAssignRequest: Kp2AssignmentRequest) = launch(Dispatchers.IO) {
        // The connectivity check runs on Dispatchers.IO. Both branches then launch new main-scope
        // coroutines, so the LiveData events fire on the main thread.
        if (networkUtils.checkIsConnected()) {
            assignVehicle(controlAssignRequest)
        } else {
            noInternetConnection()
        }
    }

    // Retries the assignment from a new coroutine on the main scope.
    private fun attemptVehicleAssignmentWithDelay(controlAssignRequest: Kp2AssignmentRequest) {
        // This wrapper coroutine finishes right away, because attemptVehicleAssignment starts its
        // own IO job; no delay is applied before the retry.
        launch {
            attemptVehicleAssignment(controlAssignRequest)
        }
    }

    /**
     * Fires the no internet connection event.
     */
    private fun noInternetConnection() = launch {
        noConnectionFound.call()
    }

    /**
     * Function that determines what type of vehicle assignment should be made (DFC or normal).
     * Then passes the response to [handleAssignmentResponse].
     */
    private fun assignVehicle(controlAssignRequest: Kp2AssignmentRequest) {
        launch {
            try {
                // Inside run, this is the request, so the same object goes to the response handler
                // for any later compatibility check.
                controlAssignRequest.run {
                    if (isDfcCamera) {
                        val response = controlUnitAssign.makeDFCAssignment(controlUnitId, serialNumber)
                        handleAssignmentResponse(response, this)
                    } else {
                        val response = controlUnitAssign.makeAssignment(vehicleId, providerDeviceId)
                        handleAssignmentResponse(response, this)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from either assignment call, and any thrown while the response is
                // handled on this coroutine, are logged before being classified.
                logger.error(TAG, e)
                handleAssignmentException(e, controlAssignRequest)
            }
        }
    }

    /**
     * Handles the vehicle assignment response from [assignVehicle]: fires success, or calls
     * [checkIsAlreadyAssigned] on failure to only show the error message to the customer if it needs to.
     */
    internal fun handleAssignmentResponse(assignResponse: Response<Void>, controlAssignRequest: Kp2AssignmentRequest) {
        when {
            assignResponse.isSuccessful -> {
                assignmentSuccess.call()
            }
            // A failed response is never reported straight to the user; it first goes through the
            // compatibility check, which may turn it into success.
            !assignResponse.isSuccessful -> checkIsAlreadyAssigned(controlAssignRequest)
        }
    }

    /**
     * Used to make an additional call for compatibility which will determine if the vehicle
     * has already been assigned to the camera. If the response is 409 then success will be met.
     */
    private fun checkIsAlreadyAssigned(assignRequest: Kp2AssignmentRequest) {
        launch {
            try {
            // The check always uses providerDeviceId and vehicleId, even for DFC requests, which
            // were assigned by controlUnitId and serialNumber.
            val response = vddCompatibilityChecker.checkCompatibility(
                sensorId = assignRequest.providerDeviceId, vehicleId = assignRequest.vehicleId
            )
            // A 409 from the compatibility check is treated as the camera already being assigned
            // to this vehicle, so it fires success instead of an error. Any other code, including
            // 2xx, is reported as a failed assignment.
            when (response.code()) {
                409 -> {
                    assignmentSuccess.call()
                    logger.warn(TAG, "Vehicle Assignment Retry from Compatibility Check")
                }
                else -> {
                    failureHandler.handle(CameraAssignmentFailedException())
                    logger.warn(TAG, "Vehicle Assignment Fail from Compatibility Check")
                }
            }
            } catch (e: Exception) {
                logger.error(TAG, e)
                failureHandler.handle(e)
            }
        }
    }

    /**
     * Every exception, an UnknownHostException included, goes to the failure handler and counts
     * toward the retry budget, so the user is offered a retry instead of it repeating on its own.
     */
    internal fun handleAssignmentException(exception: Exception, controlAssignRequest: Kp2AssignmentRequest) {
        when (exception) {
            is UnknownHostException -> {
                logger.warn(TAG, "Vehicle Assignment Retry from UnknownHostException")
                failureHandler.handle(exception)
            }
            else -> failureHandler.handle(exception)
        }
    }

    /**
     * Data class that includes all the details required to assign a vehicle.
     */
    data class Kp2AssignmentRequest(
        var vehicleId: Long,
        var providerDeviceId: String,
        var controlUnitId: Int,
        var serialNumber: String = "",
        var isDfcCamera: Boolean = false
    )

    /**
     * Fires the Navigate Back event.
     */
    fun navigateBack() {
        navigateBackEvent.call()
    }

    /**
     * Fires the Navigate To Help event.
     */
    fun navigateToHelp() {
        navigateToHelpEvent.call()
    }

    /**
     * Fires the Navigate To Preview event.
     */
    fun navigateToPreview() {
        navigateToPreviewEvent.call()
    }

    /**
     * Fires the Navigate Forward event.
     */
    fun navigateForward() {
        navigateForwardEvent.call()
    }

    /**
     * Factory used to make the default Android view model.
     */
    class CameraAssignmentKP2ViewModelFactory(var application: Application) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The requested modelClass is ignored, so this factory always builds this view model;
            // the cast only works when it is asked for this type.
            return CameraAssignmentKP2ViewModel(application) as T
        }
    }
}
