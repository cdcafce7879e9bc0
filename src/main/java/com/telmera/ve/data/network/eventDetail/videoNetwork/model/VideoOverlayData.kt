/*
 * Serializable overlay data; JSON key "framerate" maps to frameRate, and absent fields stay null.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoOverlayData(
    @SerialName("framerate")
    val frameRate: Double? = null,
    val frames: List<Frame>? = null
)
