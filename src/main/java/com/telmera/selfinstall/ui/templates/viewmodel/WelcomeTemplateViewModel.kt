/*
 * Holds the welcome page's data model, turns the page's button and link actions into one-shot
 * events, and builds the bulleted step views. Each action method fires a SingleLiveEvent that is
 * exposed only as read-only LiveData, so the hosting activity can observe the events but not emit
 * them.
 */
package com.telmera.selfinstall.ui.templates.viewmodel

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.ui.lifecycle.SingleLiveEvent
import com.telmera.selfinstall.ui.templates.model.WelcomeTemplateDataModel
import com.telmera.selfinstall.ui.util.BulletTextViewFactory

class WelcomeTemplateViewModel(
    private val welcome: WelcomeTemplateDataModel,
) : ViewModel(), VsiComponent {

    /**
     * buildBodyFromSteps reads the step texts from this property but takes the last index from the
     * constructor model.
     */
    var welcomeTemplate: WelcomeTemplateDataModel = welcome
    private val navigateBackEvent = SingleLiveEvent<Any?>()
    private val navigateForwardEvent = SingleLiveEvent<Any?>()
    private val closeEvent = SingleLiveEvent<Any?>()
    private val linkClick = SingleLiveEvent<Int?>()

    val onNavigateBack: LiveData<Any?>
        get() {
            return navigateBackEvent
        }

    val onNavigateForward: LiveData<Any?>
        get() {
            return navigateForwardEvent
        }

    val onClose: LiveData<Any?>
        get() {
            return closeEvent
        }

    val onLinkClick: LiveData<Int?>
        get() {
            return linkClick
        }

    fun navigateBack() = navigateBackEvent.call()

    /**
     * Posts the help-center link's string resource id, which may be null; the activity ignores a
     * null value.
     */
    fun navigateLink() = linkClick.postValue(welcome.helpCenterLink)

    fun navigateForward() = navigateForwardEvent.call()

    /**
     * Each step text becomes one TextView in list order. The factory gets the item's index and the
     * last index, so for three steps it receives 0, 1 and 2, each with a last index of 2.
     */
    fun buildBodyFromSteps(context: Context): List<TextView> {
        return welcomeTemplate.steps.mapIndexed { index, text ->
            BulletTextViewFactory(context)
                .bulletPointTextView(
                    index,
                    welcome.steps.lastIndex,
                    text,
                )
        }
    }

    fun close() = closeEvent.call()
}
