/*
 * Screen logic for DFC setup: each navigate method fires its own event, which the view observes
 * through the matching getter, and a flag from shared preferences says whether the guide was
 * completed before.
 */
package com.telmera.selfinstall.ui.dfcsetup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.util.SharedPreferencesUtil
import org.koin.core.component.inject

internal class DFCSetupViewModel(application: Application) : AndroidViewModel(application),
    VsiComponent {

    /**
     * Koin's inject resolves this lazily on first access.
     */
    private val sharedPreferencesUtil: SharedPreferencesUtil by inject()

    private val navigateBackEvent = SingleLiveEvent<Any>()
    /**
     * The cast hands observers a LiveData type, so only the navigate methods here can fire the
     * event.
     */
    fun getOnNavigateBackPressed() = navigateBackEvent as LiveData<Any>

    private val navigateToInstallGuideEvent = SingleLiveEvent<Any>()
    fun getOnNavigateToInstallGuidePressed() = navigateToInstallGuideEvent as LiveData<Any>

    private val navigateToCameraActivationEvent = SingleLiveEvent<Any>()
    fun getOnNavigateToCameraActivationPressed() = navigateToCameraActivationEvent as LiveData<Any>

    private val navigateToCameraActivationSkipInstallGuideEvent = SingleLiveEvent<Any>()
    fun getNavigateToCameraActivationSkipInstallGuidePressed() = navigateToCameraActivationSkipInstallGuideEvent as LiveData<Any>

    /**
     * Read once at construction, so later preference changes go unseen; it must stay below
     * sharedPreferencesUtil, whose delegate must exist first.
     */
    private var guideCompletedPreviouslyPref: Boolean = sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.Key.PREF_DFC_GUIDE_COMPLETED)
    fun getGuideCompletedPreviously(): Boolean = guideCompletedPreviouslyPref

    fun navigateBack() {
        navigateBackEvent.call()
    }

    fun navigateToInstallGuide() {
        navigateToInstallGuideEvent.call()
    }

    fun navigateToCameraActivation() {
        navigateToCameraActivationEvent.call()
    }

    /**
     * Has its own event, so observers can tell this path from plain camera activation.
     */
    fun navigateToCameraActivationSkipInstallGuide() {
        navigateToCameraActivationSkipInstallGuideEvent.call()
    }

}
