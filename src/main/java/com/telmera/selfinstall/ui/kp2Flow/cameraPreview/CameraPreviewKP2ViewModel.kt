/*
 * Drives a camera preview screen: it checks connectivity, fetches snapshot URLs for a chosen
 * camera direction, and turns button presses into one-shot navigation events. startLoadingSnapshot
 * clears the shared start time and either reports no connection or posts a start event. Each
 * loadSnapshot call then reuses that start time. The first call fetches at once, and later calls
 * wait one second before fetching. Once 20 seconds pass while hasOneValidSnapshot is false, a call
 * raises the timeout event instead of fetching. Each fetch reports either a success event carrying
 * the URL or a failure event carrying a message.
 */
package com.telmera.selfinstall.ui.kp2Flow.cameraPreview

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.KP2CameraDirection
import com.telmera.selfinstall.model.VehicleInfo
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.snapshot.ISnapshotRetriever
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.ui.util.FailureHandler
import com.telmera.selfinstall.ui.util.FailureWithRetries
import com.telmera.selfinstall.util.CameraUtils

import java.util.Date

import kotlinx.coroutines.delay

import org.koin.core.component.inject

internal class CameraPreviewKP2ViewModel(
    application: Application,
    val camera: Camera,
    var vehicleInfo: VehicleInfo?
) : AndroidViewModel(application), VsiComponent {

    private val snapshotRetriever by inject<ISnapshotRetriever>()
    /**
     * Start of the current 20-second window; null means the next loadSnapshot opens a new window.
     */
    private var snapshotLoadStartTime: Date? = null
    /**
     * While false, loadSnapshot can time out; startLoadingSnapshot sets it back to false.
     */
    var hasOneValidSnapshot = false
    private val networkUtils: ConnectivityCheck by inject()

    private val navigateBackEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val navigateToPlacementRecommendationsEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val navigateNextEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val navigatePreviousEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val onNavigateToHelpEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val snapshotStartEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val snapshotSuccessEvent: MutableLiveData<MultiSubLiveEvent<String>> =
        MutableLiveData()
    private val snapshotFailureEvent: MutableLiveData<MultiSubLiveEvent<String>> =
        MutableLiveData()
    private val snapshotTimedOutEvent: FailureHandler<Any> = FailureHandler()
    private val noConnectionFound: SingleLiveEvent<Any> = SingleLiveEvent()

    val onNavigateBackPressed: LiveData<Any>
        get() = navigateBackEvent

    val onNavigateToPlacementRecommendationsPressed: LiveData<Any>
        get() = navigateToPlacementRecommendationsEvent

    val onNavigatePreviousPressed: LiveData<Any>
        get() = navigatePreviousEvent

    val onNavigateNextPressed: LiveData<Any>
        get() = navigateNextEvent

    val onNavigateToHelpPressed: LiveData<Any>
        get() = onNavigateToHelpEvent

    val onSnapshotStart: LiveData<Any>
        get() = snapshotStartEvent

    val onSnapshotSuccess: LiveData<MultiSubLiveEvent<String>>
        get() = snapshotSuccessEvent

    val onSnapshotFailure: LiveData<MultiSubLiveEvent<String>>
        get() = snapshotFailureEvent

    val onSnapshotTimedOut: LiveData<FailureWithRetries<Any>>
        get() = snapshotTimedOutEvent.failure

    val onNoConnectionFound: LiveData<Any>
        get() = noConnectionFound

    fun startLoadingSnapshot() {
        // Clearing the start time makes the next loadSnapshot begin a fresh window with no delay.
        resetTimer()
        hasOneValidSnapshot = false
        // When offline, only noConnectionFound fires and no start event is posted.
        if (!networkUtils.checkIsConnected()) {
            noConnectionFound.call()
            return
        }
        snapshotStartEvent.postValue(null)
    }

    private fun resetTimer() {
        snapshotLoadStartTime = null
    }

    suspend fun loadSnapshot(cameraDirection: KP2CameraDirection) {
        val currentTime = Date()
        val delayTime: Long
        // The first call of a window records the start and fetches at once; later calls are spaced
        // one second apart.
        if (snapshotLoadStartTime == null) {
            snapshotLoadStartTime = Date()
            delayTime = 0
        } else {
            delayTime = 1000
        }
        // On the first call, the start is taken just after currentTime, so timePassed is about
        // zero. If the window began at 0 ms and a call comes at 20500 ms, then 20500 >= 20000 and
        // the call times out.
        val timePassed = currentTime.time - snapshotLoadStartTime!!.time
        if (!hasOneValidSnapshot && timePassed >= 20000) {
            snapshotTimedOutEvent.handle(null)
            return
        }
        // The wait comes after the timeout check, so a timed-out call returns without waiting.
        delay(delayTime)
        // go retrieve the latest snapshot
        try {
            val snapshot = snapshotRetriever.getSnapshot(
                CameraUtils.getDeviceProvideId(camera, vehicleInfo),
                getCameraChannel(cameraDirection)
            )
            // first() throws on an empty list, and the catch below reports that as a failure.
            val snapshotUrl = snapshot.urlList?.first()
            if (snapshotUrl != null) {
                // Setting value, unlike postValue, must happen on the main thread, so this suspend
                // function needs a main-thread coroutine.
                snapshotSuccessEvent.value = MultiSubLiveEvent(snapshotUrl)
            } else {
                snapshotFailureEvent.value = MultiSubLiveEvent("No Snapshot Available")
            }
        } catch (e: Exception) {
            // An exception with no message is reported as "F".
            snapshotFailureEvent.value = MultiSubLiveEvent(e.message ?: "F")
        }
    }

    /**
     * Both road-facing directions map to channel "1"; every other direction maps to "2".
     */
    private fun getCameraChannel(cameraDirection: KP2CameraDirection): String {
        return when (cameraDirection) {
            KP2CameraDirection.ROAD_AND_DRIVER_FACING -> "1"
            KP2CameraDirection.ROAD_FACING -> "1"
            else -> "2"
        }
    }

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateToHelp() {
        onNavigateToHelpEvent.call()
    }

    fun navigateToPlacementRecommendations() {
        navigateToPlacementRecommendationsEvent.call()
    }

    fun navigatePrevious() {
        navigatePreviousEvent.call()
    }

    fun navigateNext() {
        navigateNextEvent.call()
    }
}
