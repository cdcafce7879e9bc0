/*
 * Declares callback-based reading and posting of user feedback for an event key. A post reports
 * back the raw response body, not a parsed object.
 */
package com.telmera.ve.network.eventDetail

import okhttp3.ResponseBody

interface IUserFeedbackNetworkDataSource {

    fun getUserFeedback(
        eventKey: String,
        successHandler: (UserFeedbackResponse) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    fun postUserFeedback(
        eventKey: String,
        userFeedback: UserFeedbackResponse,
        successHandler: (ResponseBody) -> Unit,
        failureHandler: (Throwable) -> Unit
    )
}
