/*
 * Animates a zoom from startZoom to targetZoom over 500 ms with accelerate-decelerate easing,
 * timed from when the object is created. Each run reports the eased progress and the scale factor
 * that takes the current zoom to this frame's zoom. It never reposts itself, so the listener must
 * schedule the next frame.
 */
package com.telmera.selfinstall.ui.util.zoomimageview

import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.min

class ZoomAnimationRunnable(
    private val startZoom: Float,
    private val targetZoom: Float,
    val interpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
) : Runnable {

    private val startTime: Long = System.currentTimeMillis()

    var currentZoomListener: (() -> Float)? = null

    var afterZoomListener: ((interpolation: Float, deltaScale: Float) -> Unit)? = null

    override fun run() {
        val t = interpolation
        val deltaScale = calculateDeltaScale(t)
        afterZoomListener?.invoke(t, deltaScale)
    }

    private val interpolation: Float
        get() {
            // Example: after 250 ms the normalized time is 0.5, which this interpolator maps to
            // 0.5; from 1 to 3 that gives a frame zoom of 2.
            val timeDiff = System.currentTimeMillis() - startTime
            val normalizedTime = min(MAX_INTERPOLATION, timeDiff/ (ZOOM_TIME))
            return interpolator.getInterpolation(normalizedTime)
        }

    private fun calculateDeltaScale(t:Float): Float {
        val zoom = startZoom + t * (targetZoom - startZoom)
        // Returns a ratio to the live zoom rather than an absolute value, so a current zoom of 1.5
        // at frame zoom 2 yields 1.333; with no listener it yields 0.
        return currentZoomListener?.let { zoom / it() } ?: 0f
    }

    companion object {
        private const val MAX_INTERPOLATION = 1f
        private const val ZOOM_TIME = 500F
    }
}
