/*
 * Holds a frame's bounding-box list, serialized under the name bboxes and null when that key is
 * absent.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Frame(
    @SerialName("bboxes")
    val bBoxes: List<BoundingBox>? = null,
)
