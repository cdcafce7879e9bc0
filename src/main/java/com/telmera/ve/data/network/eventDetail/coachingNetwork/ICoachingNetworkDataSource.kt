/*
 * Contract for requesting a coaching status change; it returns null when the call fails or gives
 * no body.
 */
package com.telmera.ve.data.network.eventDetail.coachingNetwork

import okhttp3.ResponseBody

interface ICoachingNetworkDataSource {
    suspend fun postEventCoachingStatusChangeRequest(eventKey: String, coachingStatusId: Int): ResponseBody?
}
