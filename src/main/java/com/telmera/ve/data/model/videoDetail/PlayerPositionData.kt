/*
 * Holds player playback and buffered positions plus duration, as nullable longs and percentages
 * defaulting to 0.
 */
package com.telmera.ve.data.model.videoDetail

data class PlayerPositionData(
    val currentPosition: Long?,
    val currentPositionPercent: Float = 0f,
    val bufferedPosition: Long?,
    val bufferedPositionPercent: Float = 0f,
    val duration: Long?
)
