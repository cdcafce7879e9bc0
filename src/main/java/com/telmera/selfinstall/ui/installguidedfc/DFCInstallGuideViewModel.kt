/*
 * Carries one-shot navigation requests for the DFC install guide from its screens to whatever
 * observes them. Each navigate method fires a private SingleLiveEvent. The matching public
 * property exposes that same event typed as LiveData, so observers can react to it but cannot emit
 * it, and only calls into this view model produce events. No other state is kept, and the methods
 * can be called in any order.
 */
package com.telmera.selfinstall.ui.installguidedfc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class DFCInstallGuideViewModel(application: Application) : AndroidViewModel(application),
    VsiComponent {

    /**
     * Private so that only navigateBack can fire it. Each destination below repeats this pair of a
     * private event and a public LiveData view of it.
     */
    private val navigateBackEvent = SingleLiveEvent<Any>()
    /**
     * Returns the same object every time, upcast to LiveData, so observers see the event without
     * gaining a way to set it.
     */
    val onNavigateBackPressed: LiveData<Any>
        get() = navigateBackEvent

    /**
     * Road camera A and B have separate events so that observers can tell the two destinations
     * apart.
     */
    private val navigateToRoadCameraAEvent = SingleLiveEvent<Any>()
    val onNavigateToRoadCameraAPressed: LiveData<Any>
        get() = navigateToRoadCameraAEvent

    private val navigateToRoadCameraBEvent = SingleLiveEvent<Any>()
    val onNavigateToRoadCameraBPressed: LiveData<Any>
        get() = navigateToRoadCameraBEvent

    private val navigateToStep2Event = SingleLiveEvent<Any>()
    val onNavigateToStep2Pressed: LiveData<Any>
        get() = navigateToStep2Event

    private val navigateToPlacementRecommendationsEvent = SingleLiveEvent<Any>()
    val onNavigateToPlacementRecommendationsPressed: LiveData<Any>
        get() = navigateToPlacementRecommendationsEvent

    private val navigateToStep3Event = SingleLiveEvent<Any>()
    val onNavigateToStep3Pressed: LiveData<Any>
        get() = navigateToStep3Event

    private val navigateToStep4Event = SingleLiveEvent<Any>()
    val onNavigateToStep4Pressed: LiveData<Any>
        get() = navigateToStep4Event

    private val navigateToStep5Event = SingleLiveEvent<Any>()
    val onNavigateToStep5Pressed: LiveData<Any>
        get() = navigateToStep5Event

    private val navigateToCameraActivationEvent = SingleLiveEvent<Any>()
    val onNavigateToCameraActivationPressed: LiveData<Any>
        get() = navigateToCameraActivationEvent

    /**
     * call takes no argument, so observers get a bare signal rather than data, which is why the
     * event type is Any.
     */
    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateToRoadCameraA() {
        navigateToRoadCameraAEvent.call()
    }

    fun navigateToRoadCameraB() {
        navigateToRoadCameraBEvent.call()
    }

    fun navigateToStep2() {
        navigateToStep2Event.call()
    }

    fun navigateToPlacementRecommendations() {
        navigateToPlacementRecommendationsEvent.call()
    }

    fun navigateToStep3() {
        navigateToStep3Event.call()
    }

    fun navigateToStep4() {
        navigateToStep4Event.call()
    }

    fun navigateToStep5() {
        navigateToStep5Event.call()
    }

    fun navigateToCameraActivation() {
        navigateToCameraActivationEvent.call()
    }
}
