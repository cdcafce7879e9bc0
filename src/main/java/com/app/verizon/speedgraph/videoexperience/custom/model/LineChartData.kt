package com.app.verizon.speedgraph.videoexperience.custom.model

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * What a Chart draws: one line through points, with axisYValues labelled left of the content and
 * axisXValues below it. The viewport spans the points and the axis values.
 */
class LineChartData(
    val points: List<PointValue> = emptyList(),
    val axisXValues: List<AxisValue> = emptyList(),
    val axisYValues: List<AxisValue> = emptyList(),
    @ColorInt val lineColor: Int = Color.BLACK,
    @ColorInt val axisLabelColor: Int = Color.GRAY,
)
