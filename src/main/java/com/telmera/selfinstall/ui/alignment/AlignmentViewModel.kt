/*
 * Drives a camera-alignment screen: it exposes navigation, pager and image-load signals as
 * read-only LiveData for the view to observe, and fetches a snapshot URL for the bound camera. The
 * view must assign camera before loadSnapshot runs. Each load ends either with the first URL on
 * the success stream or with an error on the failure stream. Failures escalate through one flag
 * shared by all loads: the first gives a retry prompt and every later one gives troubleshooting.
 * tryAgain announces the retry and then repeats the load.
 */
package com.telmera.selfinstall.ui.alignment

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.network.snapshot.ISnapshotRetriever
import com.telmera.selfinstall.ui.lifecycle.MultiSubLiveEvent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import org.koin.core.component.inject

class AlignmentViewModel : ViewModel(), VsiComponent {
    lateinit var camera: ObservableField<Camera>

    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val navigateForwardEvent = SingleLiveEvent<Any>()

    private val imageLoadCompleteEvent = SingleLiveEvent<Any>()
    private val imageLoadFailedEvent = SingleLiveEvent<Any>()

    private val pagerForwardEvent = SingleLiveEvent<Any>()
    private val pagerBackEvent = SingleLiveEvent<Any>()

    private val snapshotSuccessEvent = MutableLiveData<MultiSubLiveEvent<String>>()
    private val snapshotFailureEvent = MutableLiveData<MultiSubLiveEvent<AlignmentSliderError>>()
    private val tryAgainEvent = MutableLiveData<MultiSubLiveEvent<String>>()

    // The first failure offers a retry; later failures point to troubleshooting
    private var isFirstError = true

    val snapshotRetriever: ISnapshotRetriever by inject()

    fun getOnNavigateBack(): LiveData<Any> = navigateBackEvent

    fun getOnNavigateForward(): LiveData<Any> = navigateForwardEvent

    fun getOnPagerForward(): LiveData<Any> = pagerForwardEvent

    fun getOnPagerBack(): LiveData<Any> = pagerBackEvent

    fun getOnImageLoadComplete(): LiveData<Any> = imageLoadCompleteEvent

    fun getOnImageLoadFailed(): LiveData<Any> = imageLoadFailedEvent

    fun getOnSnapshotSuccess(): LiveData<MultiSubLiveEvent<String>> = snapshotSuccessEvent

    fun getOnSnapshotFailure(): LiveData<MultiSubLiveEvent<AlignmentSliderError>> = snapshotFailureEvent

    fun getOnTryAgain(): LiveData<MultiSubLiveEvent<String>> = tryAgainEvent

    fun navigateBack() = navigateBackEvent.call()

    fun navigateForward() = navigateForwardEvent.call()

    suspend fun loadSnapshot() {
        // This read happens outside the try, so an unassigned camera throws to the caller instead
        // of producing a failure event.
        val camera = camera.get()
        try {
            val snapshotData = snapshotRetriever.getSnapshot(
                    camera?.providerDeviceId,
                    camera?.channelNumber)
            // A null list or a null first entry reaches sendError through the elvis. An empty list
            // makes first throw, and the catch turns that into sendError as well.
            snapshotData.urlList?.first()?.let {
                snapshotSuccessEvent.value = MultiSubLiveEvent(it)
            } ?: sendError()
        } catch (e: Exception) {
            sendError()
        }
    }

    private fun sendError() {
        // For example, the first failure yields TryAgain, and the second and third yield
        // Troubleshoot. Nothing shown here resets the flag.
        val errorType = if (isFirstError) {
            isFirstError = false
            AlignmentSliderError.TryAgain
        } else {
            AlignmentSliderError.Troubleshoot
        }
        snapshotFailureEvent.value = MultiSubLiveEvent(errorType)
    }

    fun imageLoadComplete() = imageLoadCompleteEvent.call()

    fun imageLoadFailed() = imageLoadFailedEvent.call()

    suspend fun tryAgain() {
        // This is posted before the reload so observers see the retry before its outcome. Setting
        // value this way needs the main thread.
        tryAgainEvent.value = MultiSubLiveEvent("T")
        loadSnapshot()
    }

    fun viewPagerForward() = pagerForwardEvent.call()

    fun viewPagerBack() = pagerBackEvent.call()
}
