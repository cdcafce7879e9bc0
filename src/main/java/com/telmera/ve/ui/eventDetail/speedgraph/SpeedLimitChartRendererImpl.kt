/*
 * Draws a dashed horizontal speed limit line across a chart, with a rounded badge at the left edge
 * that shows the limit as a whole number. The paints are set up once in init. setSpeedLimit stores
 * the value that each drawSpeedLimit call reads and turns into a pixel y through the chart
 * computator. Nothing is drawn when the computator is null or the limit is null or not positive.
 */
package com.telmera.ve.ui.eventDetail.speedgraph

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.app.verizon.speedgraph.videoexperience.custom.computator.ChartComputator
import com.app.verizon.speedgraph.videoexperience.custom.renderer.SpeedLimitChartRenderer
import com.telmera.ve.R
import com.telmera.ve.ui.vod.dpToPx

/**
 * These sizes are in dp and are converted with dpToPx where they are used. SPEED_LINE_FLOAT is the
 * exception: it goes into the dash pattern unconverted.
 */
private const val SPEED_LIMIT_TEXT_SIZE = 13
private const val SPEED_LIMIT_X_OFFSET = 18
private const val PADDING = 10
private const val SPEED_LIMIT_MAX_WIDTH = 30
private const val SPEED_LIMIT_CORNER_RADIUS = 10
private const val SPEED_LINE_FLOAT = 12f
private const val SPEED_LINE_STROKE_WIDTH = 1
class SpeedLimitChartRendererImpl(private val context: Context) : SpeedLimitChartRenderer {
    private val speedlimitPaint = Paint()
    private val speedLimitTextPaint = Paint()
    private val speedLimitBackgroundPaint = Paint()
    /**
     * It starts at 0f, which the draw methods treat like null, so nothing is drawn until a
     * positive limit is set.
     */
    private var speedLimit: Float? = 0.0f
    private var numberOfPoints = 0

    init {
        speedlimitPaint.color = context.getColor(R.color.hde_collision)
        speedlimitPaint.style = Paint.Style.FILL_AND_STROKE
        // Dashes and gaps are both 12 pixels long, starting at phase 0.
        speedlimitPaint.pathEffect = DashPathEffect(
            floatArrayOf(SPEED_LINE_FLOAT, SPEED_LINE_FLOAT),
            0f,
        )
        speedlimitPaint.strokeWidth = dpToPx(context, SPEED_LINE_STROKE_WIDTH)

        speedLimitTextPaint.color = context.getColor(R.color.white)
        speedLimitTextPaint.style = Paint.Style.FILL_AND_STROKE
        speedLimitTextPaint.isAntiAlias = true
        speedLimitTextPaint.textSize = dpToPx(context, SPEED_LIMIT_TEXT_SIZE)

        speedLimitBackgroundPaint.color = context.getColor(R.color.hde_collision)
        speedLimitBackgroundPaint.style = Paint.Style.FILL
    }

    override fun drawSpeedLimit(
        canvas: Canvas,
        chartComputor: ChartComputator?,
    ) {
        if (chartComputor == null) return
        // The value is copied to a local so the null and sign checks smart-cast a stable value.
        val speedLimit = speedLimit
        if (speedLimit != null && speedLimit > 0f) {
            val y = chartComputor.computeRawY(speedLimit)
            // The line runs from x 0 to 18dp short of the right edge of the content rect, at the
            // limit's y.
            canvas.drawLine(
                0f,
                y,
                chartComputor.maxContentRect.right - dpToPx(
                    context,
                    SPEED_LIMIT_X_OFFSET,
                ),
                y,
                speedlimitPaint,
            )

            // The badge is drawn after the line, so it covers the line's left end.
            drawSpeedLimitBackground(canvas, chartComputor)
        }
    }

    override fun setSpeedLimit(speedLimit: Float?) {
        this.speedLimit = speedLimit
    }

    override fun setNumberOfPoints(value: Int) {
        numberOfPoints = value
    }

    private fun drawSpeedLimitBackground(canvas: Canvas, chartComputor: ChartComputator?) {
        if (chartComputor == null) return
        val speedLimit = speedLimit
        if (speedLimit != null && speedLimit > 0f) {
            // The badge spans x 0 to 30dp and runs 10dp above and below the limit's y, so it is
            // 20dp tall and centred on the line.
            val viewport = RectF(
                0f,
                chartComputor.computeRawY(speedLimit) - dpToPx(context, PADDING),
                dpToPx(context, SPEED_LIMIT_MAX_WIDTH),
                chartComputor.computeRawY(speedLimit) + dpToPx(context, PADDING),
            )

            canvas.drawRoundRect(
                viewport,
                dpToPx(context, SPEED_LIMIT_CORNER_RADIUS),
                dpToPx(context, SPEED_LIMIT_CORNER_RADIUS),
                speedLimitBackgroundPaint,
            )

            val y = chartComputor.computeRawY(speedLimit)
            // Ascent is negative, so this sum is negative. Example: ascent -12 and descent 3 give
            // -9, which puts the baseline at y + 4.5 and centres the glyphs on y.
            val textHeight = speedLimitTextPaint.descent() + speedLimitTextPaint.ascent()
            // toInt truncates, so 65.7 shows as "65". Because the badge starts at x 0, half of the
            // spare width centres the text horizontally.
            canvas.drawText(
                speedLimit.toInt().toString(),
                (viewport.width() - speedLimitTextPaint.measureText(
                    speedLimit.toInt().toString(),
                )) / 2,
                y - textHeight / 2,
                speedLimitTextPaint,
            )
        }
    }
}
