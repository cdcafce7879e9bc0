/*
 * Wraps an optional combined video with a success flag defaulting to true.
 */
package com.telmera.ve.network.eventDetail.videoNetwork.model

data class CombinedVideoResponse(
    val combinedVideo: CombinedVideo?,
    val success: Boolean = true,
)
