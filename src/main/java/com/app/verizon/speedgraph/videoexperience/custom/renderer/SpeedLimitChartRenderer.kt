package com.app.verizon.speedgraph.videoexperience.custom.renderer

import android.graphics.Canvas

import com.app.verizon.speedgraph.videoexperience.custom.computator.ChartComputator

/**
 * Draws a speed limit line on the chart. A null speed limit means none exists, and the point count
 * is supplied separately.
 */
interface SpeedLimitChartRenderer {
    /**
     * Draws the value of the speed limit on the graph
     * @param canvas
     */
    fun drawSpeedLimit(canvas: Canvas, chartComputator: ChartComputator?)

    /**
     * The speed limit value if exists, otherwise it's null.
     * @param speedLimit
     */
    fun setSpeedLimit(speedLimit: Float?)

    /**
     * sets the number of the points on the graph.
     * @param numberOfPoints
     */
    fun setNumberOfPoints(numberOfPoints: Int)
}
