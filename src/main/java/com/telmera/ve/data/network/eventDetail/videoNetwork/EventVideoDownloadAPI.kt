/*
 * Declares the Retrofit call that asks the server to prepare an event's video for download,
 * posting a RequestVideoDownload body and reading back a CombinedVideo.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

import com.telmera.ve.data.network.eventDetail.videoNetwork.model.CombinedVideo
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.RequestVideoDownload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface EventVideoDownloadAPI {

    /**
     * The path has no leading slash, so it resolves under the base URL, and the nullable type lets
     * the parsed body be null.
     */
    @POST("events/v1/events/{eventKey}/downloadRequest")
    suspend fun postRequestVideoDownload(
        @Path("eventKey") eventKey: String,
        @Body requestVideoDownload: RequestVideoDownload
    ): Response<CombinedVideo?>
}
