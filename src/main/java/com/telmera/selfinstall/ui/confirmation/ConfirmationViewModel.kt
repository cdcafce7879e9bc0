/*
 * Runs the confirmation step: it assigns the chosen camera over the network, fetches a snapshot
 * image and reports each outcome to the UI through observable events. Callers set camera and
 * vehicle (and vehicleInfo for driver-facing cameras) before calling makeAssignment or
 * loadSnapshot. Assignment coroutines run on the main dispatcher under one parent job that
 * onCleared cancels. Failures move from TryAgain to Troubleshoot through isFirstError, which is
 * kept across calls for the life of the instance.
 */
package com.telmera.selfinstall.ui.confirmation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.CameraDirection
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.assignment.IAssignmentHandler
import com.telmera.selfinstall.network.snapshot.ISnapshotRetriever
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.util.CameraUtils
import com.telmera.selfinstall.util.SharedPreferencesUtil

import java.net.HttpURLConnection

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.inject

class ConfirmationViewModel(val application: Application) :
    ViewModel(), VsiComponent, CoroutineScope {
    /**
     * Parent of every coroutine started by launch here; cancelling it in onCleared stops an
     * assignment request that is still running.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val assignmentHandler: IAssignmentHandler by inject()
    private val snapshotRetriever: ISnapshotRetriever by inject()
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()
    private val networkUtils: ConnectivityCheck by inject()

    /**
     * Cleared by the first failure and never set back, so each instance reports TryAgain at most
     * once.
     */
    private var isFirstError = true

    private val assignmentSuccessEvent = SingleLiveEvent<Any>()
    val onAssignmentSuccess: LiveData<Any>
        get() = assignmentSuccessEvent

    private val assignmentFailureEvent = SingleLiveEvent<ConfirmationError>()
    val onAssignmentFailure: LiveData<ConfirmationError>
        get() = assignmentFailureEvent

    private val duplicateAssignmentEvent = SingleLiveEvent<Any>()
    val onDuplicateAssignment: LiveData<Any>
        get() = duplicateAssignmentEvent

    private val assignmentInProgress = SingleLiveEvent<Any>()
    val onAssignmentStarted: LiveData<Any>
        get() = assignmentInProgress

    private val confirmationFinishedEvent = SingleLiveEvent<Any>()
    val onConfirmationFinished: LiveData<Any>
        get() = confirmationFinishedEvent

    private val addNewCameraEvent = SingleLiveEvent<Any>()
    val onAddNewCamera: LiveData<Any>
        get() = addNewCameraEvent

    private val noConnectionFound = SingleLiveEvent<Any>()
    val onNoConnectionFound: LiveData<Any>
        get() = noConnectionFound

    private val snapshotSuccessEvent = MutableLiveData<MultiSubLiveEvent<String>>()
    val onSnapshotSuccess: LiveData<MultiSubLiveEvent<String>>
        get() = snapshotSuccessEvent

    private val snapshotFailureEvent = MutableLiveData<MultiSubLiveEvent<String>>()
    val onSnapshotFailure: LiveData<MultiSubLiveEvent<String>>
        get() = snapshotFailureEvent

    private val navigateBackEvent = SingleLiveEvent<Any>()
    val onNavigateBack: LiveData<Any>
        get() = navigateBackEvent

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; inside
     * makeAssignment the catch turns that into a failure event.
     */
    lateinit var camera: Camera

    /**
     * Only read on the vehicle-based branch, so a driver-facing assignment that has vehicleInfo
     * does not need it.
     */
    lateinit var vehicle: Vehicle

    /**
     * Vehicle details; its controlUnitId is used for driver facing camera assignments
     */
    var vehicleInfo: VehicleInfo? = null

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun makeAssignment() {
        // Without a connection, only noConnectionFound fires: no request is made and
        // onAssignmentStarted is not raised.
        if (!networkUtils.checkIsConnected()) {
            noConnectionFound.call()
        } else {
            assignmentInProgress.call()
            launch {
                try {
                    // Both conditions are required: a driver-facing camera with null vehicleInfo
                    // falls through to the vehicle-based call, which uses providerDeviceId.
                    val response = if (camera.cameraDirection == CameraDirection.DRIVER_FACING && vehicleInfo != null) {
                        assignmentHandler.makeDFCAssignment(
                            vehicleInfo!!.controlUnitId,
                            camera.serialNumber
                        )
                    } else {
                        assignmentHandler.makeAssignment(vehicle.vehicleId, camera.providerDeviceId)
                    }
                    // For example, 201 or 204 gives success; 409 gives the duplicate event and
                    // leaves isFirstError unchanged; 500 goes through sendError like any other
                    // code.
                    when (response.code()) {
                        HttpURLConnection.HTTP_CREATED,
                        HttpURLConnection.HTTP_NO_CONTENT -> {
                            assignmentSuccessEvent.call()
                        }
                        HttpURLConnection.HTTP_CONFLICT -> {
                            duplicateAssignmentEvent.call()
                        }
                        else -> {
                            sendError()
                        }
                    }
                } catch (e: Exception) {
                    sendError()
                }
            }
        }
    }

    private fun sendError() {
        // First failure: TryAgain, and the flag flips. Second and later failures: Troubleshoot.
        val error = if (isFirstError) {
            isFirstError = false
            ConfirmationError.TryAgain
        } else {
            ConfirmationError.Troubleshoot
        }
        // postValue can be called from any thread; the UI receives the value on the main thread.
        assignmentFailureEvent.postValue(error)
    }

    fun addNewCamera() {
        addNewCameraEvent.call()
    }

    fun finish() {
        confirmationFinishedEvent.call()
    }

    /**
     * When the view model is destroyed, cancel any long running jobs.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Starts no coroutine of its own, so the caller supplies the scope; it sets LiveData values
     * directly, which must happen on the main thread.
     */
    suspend fun loadSnapshot() {
        try {
            val response = snapshotRetriever.getSnapshot(
                CameraUtils.getDeviceProvideId(camera, vehicleInfo),
                camera.channelNumber
            )

            // A null urlList gives the "No Snapshot Available" failure. An empty list makes
            // first() throw NoSuchElementException, which the catch below turns into a failure
            // event.
            val imageUrl = response.urlList?.first()
            imageUrl?.let {
                val event = MultiSubLiveEvent(imageUrl)
                snapshotSuccessEvent.value = event
            } ?: kotlin.run {
                val event = MultiSubLiveEvent("No Snapshot Available")
                snapshotFailureEvent.value = event
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val event = MultiSubLiveEvent("F")
            snapshotFailureEvent.value = event
        }
    }

    fun driverFacingCameraInstalledSuccessfully() {
        // Saves the guide-completed flag through SharedPreferencesUtil.
        sharedPreferencesUtil.putValue(SharedPreferencesUtil.Key.PREF_DFC_GUIDE_COMPLETED, true)
    }
}
