/*
 * Retrofit interface that sends a PUT to change an event's coaching status, returning the raw
 * response body unparsed.
 */
package com.telmera.ve.data.network.eventDetail.coachingNetwork

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path

interface CoachingAPI {

    /**
     * Both arguments fill the matching placeholders in the endpoint template.
     */
    @PUT(Endpoint.EVENT_COACHING_STATUS_ENDPOINT)
    suspend fun changeCoachingStatus(
        @Path("eventKey") eventKey: String,
        @Path("coachingStatusId") coachingStatusId: Int
    ): Response<ResponseBody>

}
