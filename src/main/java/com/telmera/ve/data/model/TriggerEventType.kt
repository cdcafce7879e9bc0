/*
 * Serializable record pairing a tag type string with its tag event enum and family.
 */
package com.telmera.ve.data.model

import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.model.videoDetail.TagEventFamily
import kotlinx.serialization.Serializable

/**
 * tagType is fixed once built; the enum and family can be reassigned.
 */
@Serializable
data class TriggerEventType(
    val tagType: String,
    var tagEventEnum: TagEventEnum,
    var tagEventFamily: TagEventFamily

)
