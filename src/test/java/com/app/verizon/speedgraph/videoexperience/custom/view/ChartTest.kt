/*
 * Robolectric tests that lay out a Chart at a fixed size, draw it into a bitmap and check its
 * coordinate mapping and pixels. The chart helper sets the data, then measures and lays out the
 * view, so chartComputator has a content rectangle before any coordinate is asked for. One test
 * checks the viewport that the axis values produce, where the data edges land, and that the line
 * and both label sets are drawn. The other checks that a single point sits at the centre and that
 * empty data draws nothing.
 */
package com.app.verizon.speedgraph.videoexperience.custom.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import com.app.verizon.speedgraph.videoexperience.custom.model.AxisValue
import com.app.verizon.speedgraph.videoexperience.custom.model.LineChartData
import com.app.verizon.speedgraph.videoexperience.custom.model.PointValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Canvas draw real pixels, which the getPixel checks rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartTest {

    /**
     * Defaults to 400 by 200; the data must be set before measure and layout so the mapping is
     * computed for it.
     */
    private fun chart(data: LineChartData, width: Int = 400, height: Int = 200) =
        Chart(ApplicationProvider.getApplicationContext()).apply {
            lineChartData = data
            // EXACTLY pins the view to the given size whatever the chart would ask for.
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }

    // Anti-aliased edges keep the colour at a lower alpha.
    private fun isRed(pixel: Int) = Color.alpha(pixel) > 0 && pixel and 0xFFFFFF == 0xFF0000

    /**
     * A new ARGB_8888 bitmap starts fully transparent, so any pixel that is not 0 was painted by
     * draw.
     */
    private fun Chart.drawn() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun speedSeriesIsMappedOntoTheContentAndDrawn() {
        // As MultipleVideoEventDetailViewModel builds them: a point per second, the static kph axis, four time labels.
        val points = (1..30).map { PointValue(it, 2 * it) }
        // Values from -20 to 80 in steps of 20; these limits, not the data's 2..60, become the
        // viewport's bottom and top.
        val yAxis = listOf(-20, 0, 20, 40, 60, 80).map { AxisValue(it.toFloat(), it.toString().toCharArray()) }
        val xAxis = listOf(1, 11, 21, 30).map { AxisValue(it.toFloat(), "12:00:%02d".format(it).toCharArray()) }
        val chart = chart(LineChartData(points, xAxis, yAxis, lineColor = Color.RED))
        val computator = chart.chartComputator
        val content = computator.contentRectMinusAllMargins

        // The axis values stretch the viewport beyond the speeds (2..60).
        assertEquals(RectF(1f, 80f, 30f, -20f), computator.viewport)
        // The labels take a margin left of and below the line, inside the view.
        assertTrue(content.left > 0 && content.bottom < 200 && content.top > 0)
        // The first x value, 1, maps to the content's left edge and the last, 30, maps to its
        // right edge.
        assertEquals(content.left.toFloat(), computator.computeRawX(1f), 0.01f)
        assertEquals(content.right.toFloat(), computator.computeRawX(30f), 0.01f)
        // Raw y grows downward, so the top value, 80, maps to content.top and the bottom value,
        // -20, to content.bottom.
        assertEquals(content.top.toFloat(), computator.computeRawY(80f), 0.01f)
        assertEquals(content.bottom.toFloat(), computator.computeRawY(-20f), 0.01f)
        // 30 is halfway between -20 and 80, so it maps to the vertical centre of the content.
        assertEquals((content.top + content.bottom) / 2f, computator.computeRawY(30f), 0.01f)

        val bitmap = chart.drawn()
        // At x = 15 the series value is 2 × 15 = 30, so the line passes through this x at the
        // centre row checked next.
        val x = computator.computeRawX(15f).toInt()
        assertTrue(isRed(bitmap.getPixel(x, computator.computeRawY(30f).toInt())))
        // Scans the row at content.top, left of the content, for any painted pixel.
        assertTrue("y labels drawn", (0 until content.left).any { bitmap.getPixel(it, content.top) != 0 })
        // Scans the whole width along the row halfway between content.bottom and the view's bottom
        // edge, 200.
        assertTrue("x labels drawn", (0 until 400).any { bitmap.getPixel(it, (content.bottom + 200) / 2) != 0 })
    }

    @Test
    fun lonePointSitsMidChartAndNoPointsDrawNothing() {
        // A single point (5, 40) gives a viewport with no width or height; the test expects it to
        // be centred.
        val lone = chart(LineChartData(listOf(PointValue(5, 40)), lineColor = Color.RED))
        val content = lone.chartComputator.contentRectMinusAllMargins
        assertEquals(content.exactCenterX(), lone.chartComputator.computeRawX(5f), 0.01f)
        assertEquals(content.exactCenterY(), lone.chartComputator.computeRawY(40f), 0.01f)
        // Checks the integer centre pixel of the content.
        assertTrue(isRed(lone.drawn().getPixel(content.centerX(), content.centerY())))

        val empty = chart(LineChartData(lineColor = Color.RED), width = 100, height = 50)
        // With no points the mapping must still give a finite number rather than NaN or infinity.
        assertTrue(empty.chartComputator.computeRawX(0f).isFinite())
        val pixels = IntArray(100 * 50).also { empty.drawn().getPixels(it, 0, 100, 0, 0, 100, 50) }
        // getPixels copies all 100 × 50 pixels; every one being 0 means nothing, labels included,
        // was painted.
        assertTrue(pixels.all { it == 0 })
    }
}
