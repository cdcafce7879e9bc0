/*
 * Turns the two actions of a data plan exceeded error screen into one-shot events: close and
 * viewHelpCenter each fire their own SingleLiveEvent for an observer.
 */
package com.telmera.ve.ui.eventDetail.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import org.koin.core.KoinComponent

class DataPlanExceededErrorViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    val closeButtonLiveEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val viewHelpCenterLiveEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    fun close() {
        closeButtonLiveEvent.call()
    }

    fun viewHelpCenter() {
        viewHelpCenterLiveEvent.call()
    }

}
