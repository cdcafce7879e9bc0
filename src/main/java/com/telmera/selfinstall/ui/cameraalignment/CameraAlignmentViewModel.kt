/*
 * Fetches a snapshot image for a camera and reports the outcome to the screen as events. Button
 * actions fire one-shot SingleLiveEvents. Snapshot success and failure are wrapped in
 * MultiSubLiveEvent and posted to MutableLiveData. The retriever and vehicle info come from Koin
 * through VsiComponent. The isFirstError flag makes repeated failures escalate from a retry dialog
 * to troubleshooting.
 */
package com.telmera.selfinstall.ui.cameraalignment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.network.snapshot.ISnapshotRetriever
import com.telmera.selfinstall.provider.VehicleInfoProvider
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import org.koin.core.Koin
import org.koin.core.component.inject

class CameraAlignmentViewModel(application: Application, val camera: Camera?) : AndroidViewModel(application), VsiComponent {

    /**
     * Koin's inject() is lazy, so these are resolved on first use inside loadSnapshot, not at
     * construction.
     */
    private val snapshotRetriever: ISnapshotRetriever by inject()
    private val vehicleInfoProvider: VehicleInfoProvider by inject()

    private val navigateBackEvent = SingleLiveEvent<Any>()
    val onNavigateBackPressed: LiveData<Any> = navigateBackEvent

    private val navigateToContactSupportEvent = SingleLiveEvent<Any>()
    val onNavigateToContactSupportPressed: LiveData<Any> = navigateToContactSupportEvent

    private val navigateToPlacementRecommendationsEvent = SingleLiveEvent<Any>()
    val onNavigateToPlacementRecommendationsPressed: LiveData<Any> = navigateToPlacementRecommendationsEvent

    private val retakeSnapshotEvent = SingleLiveEvent<Any>()
    val retakeSnapshotPressed: LiveData<Any> = retakeSnapshotEvent

    private val navigateForwardEvent = SingleLiveEvent<Any>()
    val onNavigateForwardPressed: LiveData<Any> = navigateForwardEvent

    private val snapshotSuccessEvent = MutableLiveData<MultiSubLiveEvent<String>>()
    val onSnapshotSuccess: LiveData<MultiSubLiveEvent<String>> = snapshotSuccessEvent

    private val snapshotFailureEvent = MutableLiveData<MultiSubLiveEvent<CameraAlignmentError>>()
    val onSnapshotFailure: LiveData<MultiSubLiveEvent<CameraAlignmentError>> = snapshotFailureEvent

    /**
     * Once cleared it stays false for this view model's lifetime; a later successful load does not
     * reset it.
     */
    private var isFirstError: Boolean = true

    /**
     * Suspends during the fetch; the caller must resume on the main thread, because setting
     * LiveData.value is only allowed there.
     */
    suspend fun loadSnapshot() {
        try {
            // Channel is null when no camera was passed in.
            val snapshotResponse = snapshotRetriever.getSnapshot(providerDeviceId(), camera?.channelNumber)
            // A null list gives a null url and the error path. An empty list makes first() throw,
            // which the catch below also turns into an error.
            val url = snapshotResponse.urlList?.first()
            if (url != null) {
                snapshotSuccessEvent.value = MultiSubLiveEvent(url)
            } else {
                sendSnapshotError()
            }
        } catch (exception: Exception) {
            // Any exception, including a failed fetch, is handled the same way as a missing url.
            sendSnapshotError()
        }
    }

    private fun providerDeviceId(): String? {
        // The vehicle's provider device id wins; the camera's id is only a fallback, and the
        // result is null when neither is present.
        return vehicleInfoProvider.getVehicleInfo()?.providerDeviceId ?: camera?.providerDeviceId
    }

    // The first failure offers a retry dialog, later ones lead to troubleshooting
    private fun sendSnapshotError() {
        // Example: failure one yields TryAgainDialog and clears the flag; failures two, three and
        // onward all yield Troubleshooting.
        val snapshotError = if (isFirstError) {
            isFirstError = false
            CameraAlignmentError.TryAgainDialog
        } else {
            CameraAlignmentError.Troubleshooting
        }

        snapshotFailureEvent.value = MultiSubLiveEvent(snapshotError)
    }

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateToContactSupport() {
        navigateToContactSupportEvent.call()
    }

    fun retakeSnapshot() {
        retakeSnapshotEvent.call()
    }

    fun navigateToPlacementRecommendations() {
        navigateToPlacementRecommendationsEvent.call()
    }

    fun navigateForward() {
        navigateForwardEvent.call()
    }

    /**
     * Resolves through VsiComponent's implementation, which the inject() delegates above use to
     * look up their instances.
     */
    override fun getKoin(): Koin = super.getKoin()
}
