/*
 * Holds three one-shot events that CameraIdentifiedActivity observes. Each public method fires one
 * through call(), so callers only signal intent and the activity decides where to go.
 */
package com.telmera.selfinstall.ui.cameraIdentified

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class CameraIdentifiedViewModel(application: Application, camera: Camera): ViewModel() {
    /**
     * Kept private and exposed as read-only LiveData, so only this class can fire the event.
     */
    private val setupConfirmedEvent = SingleLiveEvent<Any>()
    val onSetupConfirmed: LiveData<Any> = setupConfirmedEvent

    private val setupDeniedEvent = SingleLiveEvent<Any>()
    val onSetupDenied: LiveData<Any> = setupDeniedEvent

    private val navigateBackEvent = SingleLiveEvent<Any>()
    val onNavigateBack: LiveData<Any> = navigateBackEvent

    fun setupConfirmed() {
        setupConfirmedEvent.call()
    }

    fun setupDenied() {
        setupDeniedEvent.call()
    }

    fun navigateBack() {
        navigateBackEvent.call()
    }
}
