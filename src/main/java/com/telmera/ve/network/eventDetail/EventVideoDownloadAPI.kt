/*
 * Declares a Retrofit POST to events/v1/events/<eventKey>/downloadRequest, built from the shared
 * prefix, whose response is parsed as a CombinedVideo.
 */
package com.telmera.ve.network.eventDetail

import com.telmera.ve.model.CombinedVideo
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface EventVideoDownloadAPI {

    @POST(Endpoint.EVENT_ENDPOINT_VOD + "{eventKey}/downloadRequest")
    fun postRequestVideoDownload(
        @Path("eventKey") eventQueryRequest: String
    ): Call<CombinedVideo>
}
