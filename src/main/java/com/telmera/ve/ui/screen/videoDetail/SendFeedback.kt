/*
 * Posts the user's classification feedback for an event and logs when the reply is not null.
 */
package com.telmera.ve.ui.screen.videoDetail

import android.util.Log
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse

suspend fun VideoDetailViewModel.sendFeedback(
    currentEvent: Event?,
    feedBack: UserFeedbackResponse,
) {
    // A missing event or event key ends the call silently, with no request sent.
    if (currentEvent == null) return
    val eventKey = currentEvent.key ?: return
    val feedbackResponse = userFeedbackDataSource.postUserFeedback(eventKey, feedBack)
    // A null response is neither logged nor reported.
    if (feedbackResponse != null) {
        Log.d("VideoDetailModelFeedback", "User video classification submitted successfully.")
    }
}
