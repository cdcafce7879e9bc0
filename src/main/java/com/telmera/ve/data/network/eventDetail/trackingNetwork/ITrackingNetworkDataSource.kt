/*
 * Contract for fetching an event's tracking data; it returns null when that data could not be
 * obtained.
 */
package com.telmera.ve.data.network.eventDetail.trackingNetwork

import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.TrackingResponse

interface ITrackingNetworkDataSource {
    suspend fun getEventTracking(eventKey: String): TrackingResponse?
}
