/*
 * navigateBack fires a back-navigation event, which the activity observes through onNavigateBack;
 * that property exposes the private SingleLiveEvent as plain LiveData, so only this class can
 * emit.
 */
package com.telmera.selfinstall.ui.serialnumberinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent

class SerialNumberInfoViewModel(application: Application) :
    AndroidViewModel(application), VsiComponent {

  private val navigateBackEvent = SingleLiveEvent<Any>()

  val onNavigateBack: LiveData<Any>
    get() = navigateBackEvent

  fun navigateBack() {
    navigateBackEvent.call()
  }

}
