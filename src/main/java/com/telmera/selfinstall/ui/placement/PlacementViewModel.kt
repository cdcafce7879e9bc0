/*
 * Backs the camera placement screen. Each UI action method fires a matching one-shot event for the
 * view to observe. loadSnapshot asks the injected snapshot retriever for the current camera's
 * image URL, then publishes either a success event carrying the first URL or a failure event
 * carrying a message. tryAgain posts its own event before reloading, so observers see it ahead of
 * the new result.
 */
package com.telmera.selfinstall.ui.placement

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

class PlacementViewModel() : ViewModel(), VsiComponent {
  private val snapshotRetriever: ISnapshotRetriever by inject()

  private val navigateBackEvent = SingleLiveEvent<Any>()
  private val navigateForwardEvent = SingleLiveEvent<Any>()
  private val imageLoadCompleteEvent = SingleLiveEvent<Any>()
  private val imageLoadFailedEvent = SingleLiveEvent<Any>()

  private val pagerForwardEvent = SingleLiveEvent<Any>()
  private val pagerBackEvent = SingleLiveEvent<Any>()
  private val helpEvent = SingleLiveEvent<Any>()

  private val snapshotSuccessEvent = MutableLiveData<MultiSubLiveEvent<String>>()
  private val snapshotFailureEvent = MutableLiveData<MultiSubLiveEvent<String>>()

  private val tryAgainEvent = MutableLiveData<MultiSubLiveEvent<String>>()

  /**
   * Must be assigned before loadSnapshot runs; it is read outside the try block, so an unset field
   * throws instead of posting a failure.
   */
  lateinit var camera: ObservableField<Camera>
  val onNavigateBack: LiveData<Any> = navigateBackEvent
  val onNavigateForward: LiveData<Any> = navigateForwardEvent
  val onPagerForward: LiveData<Any> = pagerForwardEvent
  val onPagerBack: LiveData<Any> = pagerBackEvent
  val onHelp: LiveData<Any> = helpEvent
  val onImageLoadComplete: LiveData<Any> = imageLoadCompleteEvent
  val onImageLoadFailed: LiveData<Any> = imageLoadFailedEvent
  val onSnapshotSuccess: LiveData<MultiSubLiveEvent<String>> = snapshotSuccessEvent
  val onSnapshotFailure: LiveData<MultiSubLiveEvent<String>> = snapshotFailureEvent
  val onTryAgain: LiveData<MultiSubLiveEvent<String>> = tryAgainEvent

  fun navigateBack() {
    navigateBackEvent.call()
  }

  fun navigateForward() {
    navigateForwardEvent.call()
  }

  /**
   * Sets LiveData values directly, so it must run on the main thread.
   */
  suspend fun loadSnapshot() {
    val camera = camera.get()
    try {
      snapshotRetriever
          .getSnapshot(camera?.providerDeviceId, camera?.channelNumber)
          .apply {
            // A null list posts the message below, while an empty list makes first() throw and
            // ends in the trailing failure post instead.
            urlList?.first()?.let {
              snapshotSuccessEvent.value = MultiSubLiveEvent(it)
              return
            }
            snapshotFailureEvent.value = MultiSubLiveEvent("No Snapshot Available")
            return
          }
    } catch (e: Exception) {
      // Any error is reported as a failure below
    }
    snapshotFailureEvent.value = MultiSubLiveEvent("F")
  }

  fun imageLoadComplete() {
    imageLoadCompleteEvent.call()
  }

  fun imageLoadFailed() {
    imageLoadFailedEvent.call()
  }

  suspend fun tryAgain() {
    tryAgainEvent.value = MultiSubLiveEvent("T")
    loadSnapshot()
  }

  fun viewPagerForward() {
    pagerForwardEvent.call()
  }

  fun viewPagerBack() {
    pagerBackEvent.call()
  }

  fun help() {
    helpEvent.call()
  }
}
