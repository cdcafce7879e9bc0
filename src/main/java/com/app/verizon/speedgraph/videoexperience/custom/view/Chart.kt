/*
 * A View that maps data to pixels through a shared ChartComputator and lets optional renderers
 * layer over the line. Assigning lineChartData refits the viewport and axis margins, then
 * refreshes the speed-limit point count and the region rects. onSizeChanged supplies the content
 * rect, so pixel positions hold only after the first layout. Each optional renderer is wired in
 * its own setter, so it may be attached before or after the data.
 */
package com.app.verizon.speedgraph.videoexperience.custom.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.app.verizon.graphspike.LineChartDataProvider
import com.app.verizon.speedgraph.videoexperience.custom.computator.ChartComputator
import com.app.verizon.speedgraph.videoexperience.custom.model.LineChartData
import com.app.verizon.speedgraph.videoexperience.custom.renderer.LineChartRenderer
import com.app.verizon.speedgraph.videoexperience.custom.renderer.RectRegionRender
import com.app.verizon.speedgraph.videoexperience.custom.renderer.SpeedLimitChartRenderer
import com.app.verizon.speedgraph.videoexperience.custom.renderer.VideoPlaybackProgressRenderer

/**
 * The speed graph: draws lineChartData through chartRenderer, mapping values to pixels with
 * chartComputator, then the tag regions, the speed limit and the playback marker over it.
 */
class Chart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LineChartDataProvider {

    val chartComputator = ChartComputator()
    val chartRenderer = LineChartRenderer(context, this)

    /**
     * The initial value goes straight to the backing field without running the setter, so until
     * data is assigned the viewport stays at its default of 0..1 on both axes.
     */
    override var lineChartData = LineChartData()
        set(value) {
            field = value
            chartRenderer.onChartDataChanged()
            speedLimitChartRenderer?.setNumberOfPoints(value.points.size)
            // The regions' rects are computed from the viewport when the chart is set.
            rectRegionRender?.setChart(this)
            invalidate()
        }

    var rectRegionRender: RectRegionRender? = null
        set(value) {
            field = value
            value?.setChart(this)
            invalidate()
        }

    var speedLimitChartRenderer: SpeedLimitChartRenderer? = null
        set(value) {
            field = value
            value?.setNumberOfPoints(lineChartData.points.size)
            invalidate()
        }

    var videoPlaybackProgressRenderer: VideoPlaybackProgressRenderer? = null
        set(value) {
            field = value
            value?.setChart(this)
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Margins from the last setAxesMargins are kept and applied to the new rect.
        chartComputator.setContentRect(w, h, paddingLeft, paddingTop, paddingRight, paddingBottom)
        rectRegionRender?.setChart(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Regions are drawn first, so the line, the speed limit and the playback marker paint over
        // them.
        rectRegionRender?.onDraw(canvas)
        chartRenderer.draw(canvas)
        speedLimitChartRenderer?.drawSpeedLimit(canvas, chartComputator)
        videoPlaybackProgressRenderer?.onDraw(canvas)
    }
}
