/*
 * Holds a horizontal start and end coordinate pair as floats.
 */
package com.telmera.ve.compose.domain.videoDetail.model

data class RectPoint(
    val startX: Float,
    val endX: Float
)
