/*
 * Serializable pairing of a tag with the TagEventEnum classification of its event.
 */
package com.telmera.ve.data.model.videoDetail

import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag
import kotlinx.serialization.Serializable

@Serializable
data class VideoTagWithDetail(
    var tag: Tag,
    val tagEventEnum: TagEventEnum
)
