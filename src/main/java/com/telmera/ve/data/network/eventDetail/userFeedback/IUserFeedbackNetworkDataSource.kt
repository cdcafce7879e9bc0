/*
 * Contract for reading and submitting an event's user feedback by event key, where a null result
 * means the call yielded nothing usable.
 */
package com.telmera.ve.data.network.eventDetail.userFeedback

import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse
import okhttp3.ResponseBody

interface IUserFeedbackNetworkDataSource {
    suspend fun getUserFeedback
                (eventKey: String):
            UserFeedbackResponse?

    suspend fun postUserFeedback
                (
        eventKey: String,
        userFeedback:
        UserFeedbackResponse
    ): ResponseBody?
}
