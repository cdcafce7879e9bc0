/*
 * Declares Retrofit calls that read and write a user's feedback on one event, both addressed by
 * the event key in the same path.
 */
package com.telmera.ve.network.eventDetail

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserFeedbackAPI {

    @GET("events/v1/events/{eventKey}/userfeedback")
    fun getUserFeedback(
        @Path("eventKey") eventKey: String,
    ): Call<UserFeedbackResponse>

    /**
     * Sends the same UserFeedbackResponse type that the GET returns, and yields the raw response
     * body.
     */
    @POST("events/v1/events/{eventKey}/userfeedback")
    fun postUserEventClassification(
        @Path("eventKey") eventKey: String,
        @Body userFeedbackResponse: UserFeedbackResponse
    ): Call<ResponseBody>
}
