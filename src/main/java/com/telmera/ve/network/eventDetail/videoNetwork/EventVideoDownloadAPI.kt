/*
 * Retrofit declaration that POSTs a download request for an event key with no body and parses the
 * reply as a CombinedVideo.
 */
package com.telmera.ve.network.eventDetail.videoNetwork

import com.telmera.ve.network.eventDetail.videoNetwork.model.CombinedVideo
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

internal interface EventVideoDownloadAPI {
    @POST("events/v1/events/{eventKey}/downloadRequest")
    fun postRequestVideoDownload(
        @Path("eventKey") eventQueryRequest: String,
    ): Call<CombinedVideo>
}
