/*
 * Declares a callback-based fetch of the tracking data for one event key.
 */
package com.telmera.ve.network.eventDetail

interface ITrackingNetworkDataSource {
    fun getEventTrackings(
        eventKey: String,
        successHandler: (TrackingResponse) -> Unit,
        failureHandler: (Throwable) -> Unit
    )
}
