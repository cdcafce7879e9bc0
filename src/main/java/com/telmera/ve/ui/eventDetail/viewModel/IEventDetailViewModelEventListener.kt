/*
 * Lets a listener enable or disable the user feedback submit button.
 */
package com.telmera.ve.ui.eventDetail.viewModel

interface IEventDetailViewModelEventListener {
    fun setUserFeedbackSubmitButtonState(enabled: Boolean)
}
