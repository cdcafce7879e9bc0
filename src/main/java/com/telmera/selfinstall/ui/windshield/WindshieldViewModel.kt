/*
 * Relays UI signals between the walkthrough pages and their host. Each action method fires a
 * private SingleLiveEvent through call(), and the matching getter exposes it only as LiveData, so
 * observers can listen but cannot fire events. Pager moves, screen navigation and enabling
 * controls are separate events, so each observer reacts only to its own kind.
 */
package com.telmera.selfinstall.ui.windshield

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class WindshieldViewModel : ViewModel(), VsiComponent {
    /**
     * The events are typed Any and fired without a value, so only the fact that an event arrived
     * matters to observers.
     */
    private val navigateBackEvent = SingleLiveEvent<Any>()
    private val pagerForwardEvent = SingleLiveEvent<Any>()
    private val pagerBackEvent = SingleLiveEvent<Any>()
    private val enableControlsEvent = SingleLiveEvent<Any>()
    private val disableControlsEvent = SingleLiveEvent<Any>()
    private val navigateForwardEvent = SingleLiveEvent<Any>()

    fun getOnNavigateBack(): LiveData<Any> {
        return navigateBackEvent
    }

    fun getOnPagerForward(): LiveData<Any> {
        return pagerForwardEvent
    }

    fun getOnPagerBack(): LiveData<Any> {
        return pagerBackEvent
    }

    fun getOnEnableControls(): LiveData<Any> {
        return enableControlsEvent
    }

    fun getOnDisableControls(): LiveData<Any> {
        return disableControlsEvent
    }

    fun getOnNavigateForward(): LiveData<Any> {
        return navigateForwardEvent
    }

    fun navigateBack() {
        navigateBackEvent.call()
    }

    /**
     * WindshieldSliderFragment calls enableControls or disableControls each time a page becomes
     * visible, based on that page's enableNextButton.
     */
    fun enableControls() {
        enableControlsEvent.call()
    }

    fun disableControls() {
        disableControlsEvent.call()
    }

    fun navigateForward() {
        navigateForwardEvent.call()
    }

    /**
     * The two pager events move between pages, and navigateForward and navigateBack are separate
     * events that observers handle apart from paging.
     */
    fun viewPagerForward() {
        pagerForwardEvent.call()
    }

    fun viewPagerBack() {
        pagerBackEvent.call()
    }
}
