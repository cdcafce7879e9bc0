/*
 * Declares a Retrofit suspend call that fetches a camera snapshot reply for one control unit and
 * channel, both substituted into the path.
 */
package com.telmera.selfinstall.network.service.snapshot

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

private const val SNAPSHOT_ENDPOINT = "v1/camera/{controlUnitDrid}/{cameraChannel}/snapshot"

interface SnapshotService {

    @GET(SNAPSHOT_ENDPOINT)
    suspend fun getSnapshot(
        @Path(value = "controlUnitDrid") controlUnitDrid: String,
        @Path(value = "cameraChannel") cameraChannel: String
    ): Response<SnapshotResponseDto>
}
