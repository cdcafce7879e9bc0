/*
 * Sends a coaching status change through a CoachingAPI built by the injected client, and turns
 * every failure into a null result.
 */
package com.telmera.ve.data.network.eventDetail.coachingNetwork

import com.telmera.ve.data.network.IRetrofitClient
import okhttp3.ResponseBody

class CoachingNetworkDataSource(
    private val retrofitClient: IRetrofitClient
) : ICoachingNetworkDataSource {


    override suspend fun postEventCoachingStatusChangeRequest(
        eventKey: String,
        coachingStatusId: Int
    ): ResponseBody? {
        try {
            val response = retrofitClient.create(CoachingAPI::class.java).changeCoachingStatus(
                eventKey = eventKey,
                coachingStatusId = coachingStatusId
            )
            // A non-2xx status skips the return and falls through to null, just as a thrown
            // exception does.
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so callers cannot tell failure kinds apart.
            e.printStackTrace()
        }
        return null
    }
}
