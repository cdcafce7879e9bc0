/*
 * Retrofit declarations for the feedback resource of an event: a GET that reads it and a POST that
 * sends the same model as the request body, both keyed by the event key path segment.
 */
package com.telmera.ve.network.eventDetail.userFeedback

import com.telmera.ve.network.eventDetail.userFeedback.model.UserFeedbackResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface UserFeedbackAPI {
    @GET("events/v1/events/{eventKey}/userfeedback")
    fun getUserFeedback(@Path("eventKey") eventKey: String): Call<UserFeedbackResponse>

    @POST("events/v1/events/{eventKey}/userfeedback")
    fun postUserEventClassification(
        @Path("eventKey") eventKey: String,
        @Body userFeedbackResponse: UserFeedbackResponse,
    ): Call<ResponseBody>
}
