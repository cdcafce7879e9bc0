/*
 * Holds playback position, buffered position and duration; any of these may be null, and both
 * percentages default to 0f.
 */
package com.telmera.ve.compose.domain.videoDetail.model

data class PlayerPositionData(
    val currentPosition: Long?,
    val currentPositionPercent: Float = 0f,
    val bufferedPosition: Long?,
    val bufferedPositionPercent: Float = 0f,
    val duration: Long?,
)
