/*
 * Pairs a received Tag with the TagEventEnum entry it matched; only the tag can be reassigned.
 */
package com.telmera.ve.compose.domain.videoDetail.model

import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag

data class VideoTagWithDetail(
    var tag: Tag,
    val tagEventEnum: TagEventEnum
)
