package com.app.verizon.speedgraph.videoexperience.custom.renderer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.app.verizon.speedgraph.videoexperience.custom.util.ChartUtils
import com.app.verizon.speedgraph.videoexperience.custom.view.Chart
import kotlin.math.ceil

/**
 * Draws a Chart's LineChartData: the y-axis labels right-aligned left of the content, the x-axis
 * labels below it and the line through the points. onChartDataChanged fits the computator's
 * viewport and axis margins to the data.
 */
class LineChartRenderer(context: Context, private val chart: Chart) {

    private val density = context.resources.displayMetrics.density
    private val labelMargin = ChartUtils.dp2px(density, 4)
    private val path = Path()

    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = ChartUtils.dp2px(density, 2).toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val labelPaint = Paint().apply {
        isAntiAlias = true
        textSize = ChartUtils.dp2px(density, 10).toFloat()
    }

    /**
     * Chart calls this on every new lineChartData, so draw always uses a viewport and margins
     * fitted to the current data.
     */
    fun onChartDataChanged() {
        val data = chart.lineChartData
        // Axis values join the points, so every label falls inside the viewport even when it lies
        // beyond the line.
        val xValues = data.points.map { it.x } + data.axisXValues.map { it.value }
        val yValues = data.points.map { it.y } + data.axisYValues.map { it.value }
        // With no points and no axis values every bound is 0, and setViewport widens that to
        // -0.5..0.5 on both axes.
        chart.chartComputator.setViewport(
            xValues.minOrNull() ?: 0f,
            yValues.maxOrNull() ?: 0f,
            xValues.maxOrNull() ?: 0f,
            yValues.minOrNull() ?: 0f
        )

        val fontMetrics = labelPaint.fontMetricsInt
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        // Null when there are no y labels, which leaves a left margin of 0.
        val widestYLabel = data.axisYValues.maxOfOrNull { labelPaint.measureText(it.label, 0, it.label.size) }
        chart.chartComputator.setAxesMargins(
            left = widestYLabel?.let { ceil(it).toInt() + labelMargin } ?: 0,
            // Half a line above the content, so the top y label is not cut.
            top = if (data.axisYValues.isEmpty()) 0 else textHeight / 2,
            bottom = if (data.axisXValues.isEmpty()) 0 else textHeight + labelMargin
        )
    }

    fun draw(canvas: Canvas) {
        val data = chart.lineChartData
        val computator = chart.chartComputator
        val content = computator.contentRectMinusAllMargins
        val maxContent = computator.maxContentRect
        val fontMetrics = labelPaint.fontMetrics
        labelPaint.color = data.axisLabelColor

        data.axisYValues.forEach {
            val width = labelPaint.measureText(it.label, 0, it.label.size)
            // The text's middle lies at baseline + (ascent + descent) / 2, so subtracting that
            // half centres each label on its value's y.
            val baseline = computator.computeRawY(it.value) - (fontMetrics.ascent + fontMetrics.descent) / 2
            // Each y label's right edge sits labelMargin left of the content.
            canvas.drawText(it.label, 0, it.label.size, content.left - labelMargin - width, baseline, labelPaint)
        }
        // Centred on their value, but kept inside the view at both ends.
        data.axisXValues.forEach {
            val width = labelPaint.measureText(it.label, 0, it.label.size)
            // coerceAtLeast runs last, so a label wider than the view starts at the left edge
            // rather than off-screen.
            val left = (computator.computeRawX(it.value) - width / 2)
                .coerceAtMost(maxContent.right - width)
                .coerceAtLeast(maxContent.left.toFloat())
            // Raising the baseline by the descent keeps descenders inside the padded area.
            canvas.drawText(it.label, 0, it.label.size, left, maxContent.bottom - fontMetrics.descent, labelPaint)
        }

        if (data.points.isEmpty()) return
        linePaint.color = data.lineColor
        if (data.points.size == 1) {
            // A path of one point draws nothing; a lone point shows as a dot.
            val point = data.points[0]
            canvas.drawPoint(computator.computeRawX(point.x), computator.computeRawY(point.y), linePaint)
            return
        }
        // rewind drops the last frame's points but keeps the path's storage for reuse.
        path.rewind()
        data.points.forEachIndexed { index, point ->
            val x = computator.computeRawX(point.x)
            val y = computator.computeRawY(point.y)
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, linePaint)
    }
}
