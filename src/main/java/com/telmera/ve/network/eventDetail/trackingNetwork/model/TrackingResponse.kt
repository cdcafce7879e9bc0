/*
 * Moshi model of the tracking payload. Both the trackings list and the tags list may contain null
 * entries.
 */
package com.telmera.ve.network.eventDetail.trackingNetwork.model

import com.squareup.moshi.Json
import com.telmera.ve.model.EventTracking

data class TrackingResponse(
        @Json(name = "eventTrackings") var eventTrackings: List<EventTracking?>,
        @Json(name = "tags") var tags: List<Tag?>)
