/*
 * Holds the navigation events for the before-you-begin screen: navigateBack, navigateSkip and
 * navigateForward each fire their private SingleLiveEvent. The activity observes only the
 * read-only LiveData views, so nothing outside can post events.
 */
package com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class BeforeYouBeginKp2DFCViewModel(application: Application)
    : AndroidViewModel(application), VsiComponent {

    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val navigateSkipEvent = SingleLiveEvent<Any>()
    private val navigateForwardEvent = SingleLiveEvent<Any>()

    val onNavigateBackPressed: LiveData<Any>
        get() = navigateBackEvent

    val onNavigateSkipPressed: LiveData<Any>
        get() = navigateSkipEvent

    val onNavigateForwardPressed: LiveData<Any>
        get() = navigateForwardEvent

    /**
     * Called from the layout through the bound view model; the activity decides what going back
     * means.
     */
    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateSkip() {
        navigateSkipEvent.call()
    }

    fun navigateForward() {
        navigateForwardEvent.call()
    }
}
