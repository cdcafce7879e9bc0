/*
 * Retrofit definitions for an event's user feedback: a GET and a POST on the same path, with the
 * event key put into the path.
 */
package com.telmera.ve.data.network.eventDetail.userFeedback

import com.telmera.ve.data.network.eventDetail.userFeedback.model.UserFeedbackResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserFeedbackAPI {
    @GET("events/v1/events/{eventKey}/userfeedback")
    suspend fun getUserFeedback
                (@Path("eventKey") eventKey: String):
            Response<UserFeedbackResponse>

    /**
     * The same model returned by the GET is sent as the JSON body here, and the reply body is
     * handed back unparsed.
     */
    @POST("events/v1/events/{eventKey}/userfeedback")
    suspend fun postUserEventClassification
                (
        @Path("eventKey") eventKey: String,
        @Body userFeedbackResponse:
        UserFeedbackResponse
    ): Response<ResponseBody>
}
