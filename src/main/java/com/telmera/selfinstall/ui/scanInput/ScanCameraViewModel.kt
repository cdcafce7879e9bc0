/*
 * Holds scan-screen UI state for the camera scan screen. Manual-input requests and torch toggles
 * go out as one-shot events, and the torch on/off state is kept in LiveData that persists.
 */
package com.telmera.selfinstall.ui.scanInput

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.ui.manualinput.BaseInputViewModel

class ScanCameraViewModel(
    application: Application
) : BaseInputViewModel(application), VsiComponent {

    private val manualInputEvent = SingleLiveEvent<Any>()
    val showManualInput: LiveData<Any> = manualInputEvent

    private val torchButtonEvent = SingleLiveEvent<Boolean>()
    val onTorchButtonPressed: LiveData<Boolean> = torchButtonEvent
    val torchStatus = MutableLiveData(false)

    fun selectManualInput() = manualInputEvent.call()

    fun selectTorchButton() {
        // Null counts as off, so with the false start value the first press gives true.
        val newStatus = torchStatus.value != true
        torchStatus.value = newStatus
        // torchStatus updates at once, while the event is posted and delivered later on the main
        // thread.
        torchButtonEvent.postValue(newStatus)
    }
}
