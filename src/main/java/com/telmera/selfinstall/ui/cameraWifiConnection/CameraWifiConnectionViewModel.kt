/*
 * Joins the phone to a camera's Wi-Fi network, then checks with bounded retries that the camera
 * can be reached, and reports progress and outcomes through single-shot LiveData events.
 * connectToCameraWifi is the entry point: on Android 10 and above it requires Wi-Fi to be enabled,
 * then passes trimmed credentials to WifiConnectionUtil. A successful join resets the retry count
 * and launches a check coroutine, and attemptRetryCheckConnectionToCamera relaunches that check
 * until the limit is passed. Every coroutine runs in the view model's MainScope, which onCleared
 * cancels.
 */
package com.telmera.selfinstall.ui.cameraWifiConnection

import android.app.Application
import android.os.Build

import androidx.lifecycle.AndroidViewModel

import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.util.WifiConnectionUtil
import com.telmera.vzcargossdkandroid.argos.ArgosSdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

class CameraWifiConnectionViewModel(application: Application) :
    AndroidViewModel(application), KoinComponent, CoroutineScope by MainScope() {

    val wifiConnectionUtil: WifiConnectionUtil by inject()
    private var connectionCheckJob: Job? = null
    /**
     * Counts the retries since the last successful Wi-Fi join, and startCheckingConnectionToCamera
     * resets it to 0.
     */
    private var connectionCheckRetries: Int = 0
    private val checkingConnectionToCamera = SingleLiveEvent<Unit>()
    internal val connectedToCameraSuccessfully = SingleLiveEvent<Unit>()
    private val connectedToCameraFailed = SingleLiveEvent<Failure>()
    val argosSdk: ArgosSdk by inject()

    var androidVersion: Int = Build.VERSION.SDK_INT
    var connectionCheckDelay: Long = 5000L
    var connectionCheckRetryLimit = 6

    private fun notifyIsCheckingConnectionToCamera() =
        launch {
            checkingConnectionToCamera.call()
        }

    private fun checkConnectionToCamera() {
        // The job is kept so that a new round of checks can cancel one that is still running.
        connectionCheckJob = launch {
            checkConnectionToCameraCoroutine(this@CameraWifiConnectionViewModel)
        }
    }

    internal fun attemptRetryCheckConnectionToCamera() {
        // A retry is allowed while the count is at most the limit. With a limit of 6, seven
        // retries take the counter from 0 to 7, and the next call sees 7 and posts
        // CAMERA_DETAILS_FAILED instead.
        if (this.connectionCheckRetries <= connectionCheckRetryLimit) {
            this.connectionCheckRetries++
            checkConnectionToCamera()
        } else {
            this.connectedToCameraFailed.postValue(Failure.CAMERA_DETAILS_FAILED)
        }
    }

    private fun startCheckingConnectionToCamera() {
        // Cancels any check still running from an earlier join before the counter restarts at 0.
        this.connectionCheckJob?.cancel()
        this.connectionCheckRetries = 0
        checkConnectionToCamera()
        notifyIsCheckingConnectionToCamera()
    }

    private fun connect(
        ssid: String,
        password: String
    ) = wifiConnectionUtil.connectToWifi(
        ssid.trim(),
        password.trim(),
        onConnected = { startCheckingConnectionToCamera() },
        onFailed = {
            connectedToCameraFailed.postValue(Failure.WIFI_CONNECTION_FAILED)
        })

    fun isAndroid9AndBelow() = this.androidVersion <= Build.VERSION_CODES.P

    fun connectToCameraWifi(
        ssid: String,
        password: String
    ) {
        // Android 9 and below skip the Wi-Fi-enabled check, while newer versions fail at once with
        // WIFI_DISABLED when Wi-Fi is off.
        if (isAndroid9AndBelow()) {
            connect(ssid, password)
        } else {
            if (wifiConnectionUtil.isWifiEnabled()) {
                connect(ssid, password)
            } else {
                connectedToCameraFailed.postValue(Failure.WIFI_DISABLED)
            }
        }
    }

    fun getOnCheckingConnectionToCamera() = this.checkingConnectionToCamera
    fun getOnConnectedToCameraFailed() = this.connectedToCameraFailed
    fun getOnConnectedToCameraSuccessfully() = this.connectedToCameraSuccessfully

    override fun onCleared() {
        // Cancelling the MainScope also cancels the check job and any notify coroutine still
        // pending.
        cancel()
        super.onCleared()
    }

    enum class Failure {
        WIFI_DISABLED,
        WIFI_CONNECTION_FAILED,
        CAMERA_DETAILS_FAILED,
    }
}
