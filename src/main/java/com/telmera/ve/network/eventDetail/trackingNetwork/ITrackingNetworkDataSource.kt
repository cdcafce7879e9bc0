/*
 * Contract for fetching an event's tracking response by key, with a nullable result.
 */
package com.telmera.ve.network.eventDetail.trackingNetwork

import com.telmera.ve.network.eventDetail.trackingNetwork.model.TrackingResponse

interface ITrackingNetworkDataSource {

    suspend fun getEventTracking(eventKey: String): TrackingResponse?
}
