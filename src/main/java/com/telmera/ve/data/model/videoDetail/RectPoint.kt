/*
 * Holds a horizontal span as a start and end x coordinate.
 */
package com.telmera.ve.data.model.videoDetail

data class RectPoint(val startX: Float, val endX: Float)
