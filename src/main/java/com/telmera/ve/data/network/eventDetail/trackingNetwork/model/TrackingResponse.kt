/*
 * Serializable response pairing a list of event trackings with a list of tags.
 */
package com.telmera.ve.data.network.eventDetail.trackingNetwork.model

import com.telmera.ve.data.model.EventTracking
import kotlinx.serialization.Serializable

@Serializable
data class TrackingResponse (
    var eventTrackings: List<EventTracking>,
    var tags: List<Tag>
)
