/*
 * Contract for drawing Long playback progress on a View chart; updates animate unless isAnimated
 * is false, and progress can be paused at a position or reset.
 */
package com.app.verizon.speedgraph.videoexperience.custom.renderer

import android.graphics.Canvas
import android.view.View

interface VideoPlaybackProgressRenderer {
    fun updateVideoPlaybackProgress(progress: Long, isAnimated: Boolean = true)
    fun refreshPlaybackPosition()
    fun setEventStartTime(eventStartDateString: String)
    fun pauseVideoPlaybackAnimation(position: Long)
    fun resetVideoPlaybackAnimationToStartPosition()

    fun onDraw(canvas: Canvas)
    fun setChart(chart: View)
}
