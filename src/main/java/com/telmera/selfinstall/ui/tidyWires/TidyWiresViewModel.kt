/*
 * Exposes two one-shot navigation events as read-only LiveData that the activity observes, and
 * navigateBack and navigateForward each fire one through SingleLiveEvent.call with no payload.
 */
package com.telmera.selfinstall.ui.tidyWires

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class TidyWiresViewModel(var application: Application, var camera: Camera) : ViewModel() {
    /**
     * Kept private so only this view model can fire the events.
     */
    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val navigateForwardEvent = SingleLiveEvent<Any>()

    val onNavigateBack: LiveData<Any>
        get() = navigateBackEvent

    val onNavigateForward: LiveData<Any>
        get() = navigateForwardEvent

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateForward() {
        navigateForwardEvent.call()
    }
}
