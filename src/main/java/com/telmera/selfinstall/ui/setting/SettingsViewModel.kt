/*
 * Exposes the settings screen's button presses as read-only LiveData events, each backed by a
 * private SingleLiveEvent that only this class can fire. The methods done, logout, help, contactUs
 * and privacyPolicy each fire one event, and the activity observes and acts on them.
 */
package com.telmera.selfinstall.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import org.koin.core.component.inject

class SettingsViewModel : ViewModel(), VsiComponent {

  private val authorizationProvider: ProvidesSelfInstallAuthorization by inject()

  private val doneLiveEvent = SingleLiveEvent<Any>()
  private val logoutLiveEvent = SingleLiveEvent<Any>()
  private val helpLiveEvent = SingleLiveEvent<Any>()
  private val contactUsLiveEvent = SingleLiveEvent<Any>()
  private val privacyPolicy = SingleLiveEvent<Any>()

  val onDonePressed: LiveData<Any> get() = doneLiveEvent
  val onLogoutPressed: LiveData<Any> get() = logoutLiveEvent
  val onHelpPressed: LiveData<Any> get() = helpLiveEvent
  val onContactUsPressed: LiveData<Any> get() = contactUsLiveEvent
  val onPrivacyPolicyPressed: LiveData<Any> get() = privacyPolicy

  /**
   * Performs the real logout through the injected provider; logout() below only signals the
   * activity to ask for confirmation, and this runs from the dialog's callback.
   */
  fun doLogout() {
    authorizationProvider.logout()
  }

  fun done() {
    doneLiveEvent.call()
  }

  fun logout() {
    logoutLiveEvent.call()
  }

  fun help() {
    helpLiveEvent.call()
  }

  fun contactUs() {
    contactUsLiveEvent.call()
  }

  fun privacyPolicy() {
    privacyPolicy.call()
  }
}
