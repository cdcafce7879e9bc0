package com.app.verizon.speedgraph.videoexperience.custom.computator

import android.graphics.Rect
import android.graphics.RectF

/**
 * Maps chart values to pixels: the viewport (x in seconds, y in speed) is stretched over
 * contentRectMinusAllMargins. The viewport's top holds the highest value, so top >= bottom.
 */
class ChartComputator {
    var chartWidth = 0
        private set
    var chartHeight = 0
        private set

    /** The view inside its padding. */
    val maxContentRect = Rect()

    /** maxContentRect less the margins the axis labels take; the line is drawn inside it. */
    val contentRectMinusAllMargins = Rect()

    /**
     * Starts as 0..1 on both axes, with top 1 above bottom 0, so no span is zero before
     * setViewport runs.
     */
    val viewport = RectF(0f, 1f, 1f, 0f)

    private val axesMargins = Rect()

    fun setContentRect(width: Int, height: Int, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        chartWidth = width
        chartHeight = height
        maxContentRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        updateContentRect()
    }

    fun setAxesMargins(left: Int, top: Int, bottom: Int) {
        // The right margin is always 0, because axis labels sit only left of, above and below the
        // content.
        axesMargins.set(left, top, 0, bottom)
        updateContentRect()
    }

    /**
     * Both setters call this, so padding and axis margins can arrive in either order.
     */
    private fun updateContentRect() {
        contentRectMinusAllMargins.set(
            maxContentRect.left + axesMargins.left,
            maxContentRect.top + axesMargins.top,
            maxContentRect.right,
            maxContentRect.bottom - axesMargins.bottom
        )
    }

    /**
     * A span of zero (one value, or none) is widened by half a unit each side, so a lone value
     * sits in the middle.
     */
    fun setViewport(left: Float, top: Float, right: Float, bottom: Float) {
        viewport.set(left, top, right, bottom)
        if (right == left) {
            viewport.left -= 0.5f
            viewport.right += 0.5f
        }
        if (top == bottom) {
            viewport.top += 0.5f
            viewport.bottom -= 0.5f
        }
    }

    /**
     * Example: with viewport 0..10 and a content rect starting at 40 and 200 wide, value 5 maps to
     * 40 + 5 * 200 / 10 = 140.
     */
    fun computeRawX(valueX: Float): Float =
        contentRectMinusAllMargins.left +
            (valueX - viewport.left) * contentRectMinusAllMargins.width() / viewport.width()

    /**
     * Screen y grows downward, so the offset is taken from the bottom edge; a value equal to
     * viewport.top lands on the content's top.
     */
    fun computeRawY(valueY: Float): Float =
        contentRectMinusAllMargins.bottom -
            (valueY - viewport.bottom) * contentRectMinusAllMargins.height() / (viewport.top - viewport.bottom)
}
