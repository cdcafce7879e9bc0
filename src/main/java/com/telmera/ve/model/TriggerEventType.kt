/*
 * Pairs a fixed tagType string with a TagEventEnum and TagEventFamily that can be reassigned.
 */
package com.telmera.ve.model

import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.compose.domain.videoDetail.model.TagEventFamily

data class TriggerEventType(
    val tagType: String,
    var tagEventEnum: TagEventEnum,
    var tagEventFamily: TagEventFamily
)
