/*
 * Contract for reading and submitting user feedback on an event by its key; each call suspends and
 * may return null.
 */
package com.telmera.ve.network.eventDetail.userFeedback

import com.telmera.ve.network.eventDetail.userFeedback.model.UserFeedbackResponse
import okhttp3.ResponseBody

internal interface IUserFeedbackNetworkDataSource {
    suspend fun getUserFeedback(eventKey: String): UserFeedbackResponse?
    suspend fun postUserFeedback(eventKey: String, userFeedback: UserFeedbackResponse): ResponseBody?
}
