/*
 * Contract for a Canvas renderer bound to a Chart: it exposes a list of TagBoundingBox items and
 * one nullable selected box, toggles and reports a tooltip, and draws a given text tooltip.
 */
package com.app.verizon.speedgraph.videoexperience.custom.renderer

import android.graphics.Canvas

import com.app.verizon.speedgraph.videoexperience.custom.view.Chart
import com.app.verizon.speedgraphshared.TagBoundingBox

interface RectRegionRender {

    fun getSelectedTagBoundingBox(): TagBoundingBox?
    fun setSelectedTagBoundingBox(tagBoundingBox: TagBoundingBox?)
    val tagBoundingBoxList: List<TagBoundingBox>
    fun setShowTooltip(showTooltip: Boolean)

    fun drawHdeTextToolTip(canvas: Canvas, text: String)

    fun isTooltipShowing(): Boolean

    fun onDraw(canvas: Canvas)

    fun setChart(chart: Chart)
}
