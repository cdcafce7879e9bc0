/*
 * Wraps an optional CombinedVideo with a success flag that defaults to true.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

data class CombinedVideoResponse(
    val combinedVideo: CombinedVideo?,
    val success: Boolean = true,
)
