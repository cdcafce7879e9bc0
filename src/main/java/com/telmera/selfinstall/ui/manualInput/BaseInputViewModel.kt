/*
 * Checks a manually entered serial number and reports the result to the UI through LiveData
 * streams. validateSerialNumber checks connectivity first, then resolves the serial through the
 * injected resolver. The resolved camera goes to a success event, to an already-assigned failure
 * or, if anything throws, to a general identification failure. Screens observe read-only getters
 * while the mutable sources stay private.
 */
package com.telmera.selfinstall.ui.manualinput

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.ModelType
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.serialResolution.ISerialResolver
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.ui.util.FailureHandler
import com.telmera.selfinstall.ui.util.FailureWithRetries
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import com.telmera.selfinstall.util.logger.VideoSelfInstallManualInputBarcodeLog
import com.telmera.vzclogs.VzcLogger
import org.koin.core.component.inject

open class BaseInputViewModel(application: Application) : AndroidViewModel(application), VsiComponent {

    private val serialResolver: ISerialResolver by inject()
    private val analyticsLogger: VideoSelfInstallLogger by inject()
    private val logger: VzcLogger by inject()
    private val networkUtils: ConnectivityCheck by inject()

    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val successfulIdentification = SingleLiveEvent<Camera>()
    private val unsuccessfulIdentificationHandler = FailureHandler<Any>()
    private val cameraAlreadyAssignedHandler = FailureHandler<Camera>()
    private val noConnectionFound = SingleLiveEvent<Any>()
    private val inProgress = MutableLiveData<Boolean>()

    val onNavigateBack: LiveData<Any>
        get() = navigateBackEvent

    val onSuccessfulIdentification: LiveData<Camera>
        get() = successfulIdentification

    val onIdentificationFailure: LiveData<FailureWithRetries<Any>>
        get() = unsuccessfulIdentificationHandler.failure

    val onNoConnectionFound: LiveData<Any>
        get() = noConnectionFound

    val onCameraAlreadyAssignedFailure: LiveData<FailureWithRetries<Camera>>
        get() = cameraAlreadyAssignedHandler.failure

    suspend fun validateSerialNumber(id: String) {
        // When offline it returns here, before progress is shown and before the analytics entry is
        // logged, so only the no-connection event fires.
        if (!networkUtils.checkIsConnected()) {
            noConnectionFound.call()
            return
        }

        // Progress is set to true here and back to false once the lookup finishes, on success or
        // failure.
        inProgress.postValue(true)
        analyticsLogger.log(VideoSelfInstallManualInputBarcodeLog())
        try {
            val camera = serialResolver.resolveSerialIdentifier(id)
            // Overwrites the resolved camera's serial with the exact text that was entered, so
            // observers see the user's input.
            camera.serialNumber = id
            // An installed camera counts as already assigned unless ModelType.isCp2Camera accepts
            // its model type; an installed camera of that type still takes the success path.
            if (camera.isInstalled && !ModelType.isCp2Camera(camera.cameraModelType)) {
                cameraAlreadyAssignedHandler.handle(camera)
            } else {
                // postValue is used because this suspend function may run off the main thread.
                successfulIdentification.postValue(camera)
                // Retry counts on both handlers are cleared only after a success, not after an
                // already-assigned result.
                resetErrors()
            }
        } catch (e: Exception) {
            // Any exception from the resolver is logged and passed to the general failure handler
            // rather than rethrown.
            logger.error(TAG, e)
            unsuccessfulIdentificationHandler.handle(e)
        } finally {
            inProgress.postValue(false)
        }
    }

    fun navigateBack() {
        navigateBackEvent.call()
    }

    private fun resetErrors() {
        unsuccessfulIdentificationHandler.resetRetries()
        cameraAlreadyAssignedHandler.resetRetries()
    }

    fun isInProgress(): LiveData<Boolean> = inProgress

    companion object {
        private const val TAG = "BaseInputViewModel"
    }
}
