/*
 * Holds a Moshi-mapped response pairing a list of event trackings with their tracking tags.
 */
package com.telmera.ve.network.eventDetail

import com.squareup.moshi.Json
import com.telmera.ve.model.EventTrackings

data class TrackingResponse(
    @Json(name = "eventTrackings")
    var eventTrackings: List<EventTrackings>,
    @Json(name = "tags")
    var tags: List<HdeTrackingTag>
)
