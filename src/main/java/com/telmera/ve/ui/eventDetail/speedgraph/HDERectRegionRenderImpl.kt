/*
 * Turns tracking tags into shaded vertical bands over a line chart and draws a text tooltip for a
 * selected band. The constructor filters the tags and sets up the paints. setChart takes the
 * chart's computator and then converts the tags into pixel rectangles, so it must run before
 * onDraw can draw anything. Callers choose the selected box and the tooltip flag through the
 * setters. onDraw fills every box, outlines the selected one and draws its tooltip on top.
 */
package com.telmera.ve.ui.eventDetail.speedgraph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import com.app.verizon.speedgraph.videoexperience.custom.computator.ChartComputator
import com.app.verizon.speedgraph.videoexperience.custom.renderer.LineChartRenderer
import com.app.verizon.speedgraph.videoexperience.custom.renderer.RectRegionRender
import com.app.verizon.speedgraph.videoexperience.custom.util.ChartUtils
import com.app.verizon.speedgraph.videoexperience.custom.view.Chart
import com.app.verizon.speedgraphshared.TagBoundingBox
import com.telmera.ve.R
import com.telmera.ve.network.eventDetail.HdeTrackingTag
import com.telmera.ve.ui.triggerEvents.TriggerEventDataSource
import kotlin.math.ceil
import kotlin.math.floor

/**
 * maxPointsInView is the largest x value, in chart units, that a box's right edge may reach;
 * fillColor and borderColor feed the band fill and the selected-band edges.
 */
class HDERectRegionRenderImpl(
    private val context: Context,
    private val maxPointsInView: Int,
    @ColorInt fillColor: Int,
    @ColorInt borderColor: Int,
    tags: List<HdeTrackingTag>
) : RectRegionRender {

    private val paint = Paint()
    private val paintBoarder = Paint()
    private val toolTipTextPaint = Paint()
    /**
     * Both drawables load on first use; if a lookup returns null, the draw calls below use ?. and
     * skip the background or icon.
     */
    private val drawable: Drawable? by lazy { initTooltip() }
    private val hdeIconDrawable: Drawable? by lazy { initHdeIconDrawable() }
    /**
     * Scratch rectangle filled by getTextBounds and read afterwards by the position maths, so it
     * must be refilled for the current text before each layout.
     */
    private val toolTipRect: Rect = Rect()
    private var shouldShowTooltip: Boolean = false
    private var selectedTagBoundingBox: TagBoundingBox? = null
    private var lineChartRenderer: LineChartRenderer? = null
    /**
     * Assigned only in setChart; the tooltip methods read it and throw if they run before the
     * chart is set.
     */
    private lateinit var chartComputator: ChartComputator

    /**
     * Tags with no startSecond or endSecond, the "time_of_day" name or a speedValue of -1 are
     * dropped before any box is built.
     */
    private val hdeTags = tags.filter { isValidTag(it) }

    /**
     * Stays uninitialized until setChart runs, which is why onDraw checks isInitialized before
     * touching it.
     */
    override lateinit var tagBoundingBoxList: List<TagBoundingBox>

    init {
        paint.color = fillColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = ChartUtils.dp2px(context.resources.displayMetrics.density, 3).toFloat()

        paintBoarder.color = borderColor
        paintBoarder.isAntiAlias = true
        paintBoarder.style = Paint.Style.STROKE
        paintBoarder.strokeCap = Paint.Cap.SQUARE
        paintBoarder.strokeWidth = ChartUtils.dp2px(context.resources.displayMetrics.density, 1).toFloat()

        toolTipTextPaint.color = Color.WHITE
        toolTipTextPaint.isAntiAlias = true
        toolTipTextPaint.style = Paint.Style.FILL
        toolTipTextPaint.strokeCap = Paint.Cap.ROUND
        toolTipTextPaint.textSize =
            ChartUtils.dp2px(context.resources.displayMetrics.density, 12).toFloat()
        toolTipTextPaint.strokeWidth =
            ChartUtils.dp2px(context.resources.displayMetrics.density, 3).toFloat()
    }

    private fun initTooltip() =
        AppCompatResources.getDrawable(context, R.drawable.ic_tooltip_bkg_cornering_up)

    private fun initHdeIconDrawable() =
        AppCompatResources.getDrawable(context, R.drawable.ic_trigger_icon_red)

    override fun setSelectedTagBoundingBox(tagBoundingBox: TagBoundingBox?) {
        selectedTagBoundingBox = tagBoundingBox
    }

    override fun getSelectedTagBoundingBox() = selectedTagBoundingBox

    override fun isTooltipShowing(): Boolean = shouldShowTooltip

    override fun setShowTooltip(showTooltip: Boolean) {
        shouldShowTooltip = showTooltip
    }

    override fun onDraw(canvas: Canvas) {
        if (::tagBoundingBoxList.isInitialized) {
            tagBoundingBoxList.forEach {
                // Every box is filled, whether or not it is selected.
                canvas.drawRect(it.boundingBox, paint)

                if (shouldShowTooltip) {
                    // The selected box is found with ==, so matching follows TagBoundingBox's
                    // equals; only its left and right edges are stroked, not its top or bottom.
                    if (selectedTagBoundingBox == it) {
                        //show the tagBox
                        canvas.drawLine(
                            it.boundingBox.left.toFloat(),
                            it.boundingBox.bottom.toFloat(),
                            it.boundingBox.left.toFloat(),
                            it.boundingBox.top.toFloat(),
                            paintBoarder
                        )
                        canvas.drawLine(
                            it.boundingBox.right.toFloat(),
                            it.boundingBox.bottom.toFloat(),
                            it.boundingBox.right.toFloat(),
                            it.boundingBox.top.toFloat(),
                            paintBoarder
                        )
                    }
                }
            }
            // Drawn after the loop so the tooltip lies above all the bands; the label is the entry
            // at currentTagNameIndex of the selected box's tagNames.
            if (shouldShowTooltip && selectedTagBoundingBox != null) {
                drawTooltipForHdeAtPoint(
                    canvas,
                    selectedTagBoundingBox!!.tagNames[selectedTagBoundingBox!!.currentTagNameIndex]
                )
            }
        }
    }

    override fun setChart(chart: Chart) {
        chartComputator = chart.chartComputator
        // The cast throws ClassCastException if the chart's renderer is any other type.
        lineChartRenderer = chart.chartRenderer as LineChartRenderer
        // Boxes need the computator's content rectangle, so they are built here rather than in
        // init, and rebuilt on each call.
        initialiseTagBoundingBoxes(hdeTags)
    }

    private fun initialiseTagBoundingBoxes(tags: List<HdeTrackingTag>) {
        tagBoundingBoxList =
            tags.map {
                // Each box starts with one name: the string resource that TriggerEventDataSource
                // maps the tag to, or an empty string when it maps to none.
                TagBoundingBox(
                    currentTagNameIndex = 0,
                    tagNames = mutableListOf(
                        if (TriggerEventDataSource.getNameBy(it) != null) {
                            context.getString(TriggerEventDataSource.getNameBy(it)!!)
                        } else {
                            ""
                        }
                    ),
                    startSecond = it.startSecond!!,
                    endSecond = it.endSecond!!,
                    speedValue = it.speedValue,
                    boundingBox = Rect()
                )
            }
        // Sorting by start time puts the earliest two tags first, which is the pair
        // processOverlappingTags compares.
        if (tagBoundingBoxList.size > 1) {
            (tagBoundingBoxList as MutableList<TagBoundingBox>).sortBy { it.startSecond }
        }
        tagBoundingBoxList = processOverlappingTags(tagBoundingBoxList as MutableList<TagBoundingBox>)

        tagBoundingBoxList.forEach { tagBoundingBox ->
            //Calculate 'area' for drawing rect using speed gesture start & end timestamps
            val left = floor(tagBoundingBox.startSecond).toFloat()
            val right = ceil(tagBoundingBox.endSecond).toFloat()
            // The band starts 3dp below the top of the content area and reaches its bottom, so it
            // covers the plot's full height.
            val calcTop =
                chartComputator.contentRectMinusAllMargins.top + ChartUtils.dp2px(
                    context.resources.displayMetrics.density,
                    3
                )
            // Left is clamped to at least 1 and right to at most maxPointsInView before conversion
            // to pixels; with maxPointsInView 30, an end of 31.5 ceils to 32 and is cut to 30.
            val calcLeft = chartComputator.computeRawX(left.coerceAtLeast(1f))
            val calcRight = chartComputator.computeRawX(right.coerceAtMost(maxPointsInView.toFloat()))
            val calcBottom = chartComputator.contentRectMinusAllMargins.bottom
            tagBoundingBox.boundingBox =
                Rect(calcLeft.toInt(), calcTop, calcRight.toInt(), calcBottom)
        }
    }

    // Merges the second tag into the first one when its start lies inside the first tag's range
    private fun processOverlappingTags(tags: MutableList<TagBoundingBox>): List<TagBoundingBox> {
        // With no tags or one tag there is nothing to merge.
        if(tags.size < 2){
            return tags
        }
        val firstTag = tags.first()
        // Only tags[0] and tags[1] are compared. For a first tag of 2 to 6 and a second of 5 to 9,
        // the first becomes 2 to 9 and holds both names. A second tag of 4 to 5 leaves the end at
        // 6.
        if (tags[1].startSecond >= firstTag.startSecond && tags[1].startSecond <= firstTag.endSecond) {
            if(tags[1].endSecond > firstTag.endSecond){
                firstTag.endSecond = tags[1].endSecond
            }
            firstTag.tagNames.add(tags[1].tagNames[0])
            tags.remove(tags[1])
        }
        return tags
    }

    /**
     * Anchors the tooltip at the midpoint of the selected box's seconds, after any merge. It
     * requires selectedTagBoundingBox to be non-null, and onDraw checks this first.
     */
    fun drawTooltipForHdeAtPoint(canvas: Canvas, text: String) {
        val middleHDESecond =
            (selectedTagBoundingBox!!.startSecond.toFloat() + selectedTagBoundingBox!!.endSecond.toFloat()) / 2
        val middleHdeX = chartComputator.computeRawX(middleHDESecond)
        // The vertical anchor comes from this fixed chart value rather than the tag's speed,
        // raised a further 8dp.
        val speed = 80f

        val xValue = middleHdeX
        val yValue = chartComputator.computeRawY(speed) -
                ChartUtils.dp2px(context.resources.displayMetrics.density, 4) -
                ChartUtils.dp2px(context.resources.displayMetrics.density, 4)

        // get our screen location to draw at
        val point = Point(xValue.toInt(), yValue.toInt())

        toolTipTextPaint.getTextBounds(text, 0, text.length, toolTipRect)

        // Half the text width is taken on the left and half plus 20px on the right. With x at 200
        // and a text centerX of 40, the background spans 160 to 260.
        val left = point.x - toolTipRect.centerX()
        val top = point.y - ChartUtils.dp2px(context.resources.displayMetrics.density, 14)
        val right = point.x + toolTipRect.centerX() + 20
        // The background runs from 14dp above the text baseline to 8dp below it.
        val bottom = point.y + ChartUtils.dp2px(context.resources.displayMetrics.density, 8)

        drawable?.setBounds(
            left,
            top,
            right,
            bottom
        )

        drawable?.draw(canvas)

        // The text baseline sits on the anchor y, inset 3dp from the background's left edge.
        canvas.drawText(
            text,
            left + ChartUtils.dp2px(context.resources.displayMetrics.density, 3).toFloat(),
            point.y.toFloat(),
            toolTipTextPaint
        )
    }

    /**
     * Does nothing when no box is selected. Otherwise it draws the selected box's current name at
     * a fixed 40dp baseline, over a background 14dp above and below that line and 20px wider than
     * the text.
     */
    override fun drawHdeTextToolTip(canvas: Canvas, text: String) {
        val tagBoundingBox = selectedTagBoundingBox
        tagBoundingBox?.let {
            val text = it.tagNames[it.currentTagNameIndex]
            toolTipTextPaint.getTextBounds(text, 0, text.length, toolTipRect)

            val top = ChartUtils.dp2px(context.resources.displayMetrics.density, 40)
            val left = getXPositionOfTooltip(tagBoundingBox)

            drawable?.apply {
                setBounds(
                    left,
                    top - ChartUtils.dp2px(context.resources.displayMetrics.density, 14),
                    left + toolTipRect.width() + 20,
                    top + ChartUtils.dp2px(context.resources.displayMetrics.density, 14)
                )
            }

            drawable?.draw(canvas)
            canvas.drawText(
                text,
                left + ChartUtils.dp2px(context.resources.displayMetrics.density, 3).toFloat(),
                top.toFloat(),
                toolTipTextPaint
            )
        }
    }

    /**
     * The text bounds' centerX stands in for half the tooltip width. With a box centerX of 300 and
     * a text centerX of 45, the tooltip starts at 255.
     */
    private fun getXPositionOfTooltip(tagBoundingBox: TagBoundingBox): Int {
        val tooltipWidth = toolTipRect.centerX()
        val hdeCenter = tagBoundingBox.boundingBox.centerX()
        return hdeCenter - tooltipWidth
    }

    /**
     * Draws an 8dp square icon for each tag, at the tag's start second, with its top 4dp above the
     * pixel height of the tag's speed.
     */
    private fun drawHdeTags(tags: List<HdeTrackingTag>, canvas: Canvas) {
        tags.forEach {
            Log.d("HDERectRegionRenderImpl", it.toString())

            val startOfHDEGestureX = chartComputator.computeRawX(it.startSecond!!.toFloat())
            val speedAtPoint = chartComputator.computeRawY(it.speedValue.toFloat())

            val calculatedTop =
                speedAtPoint - ChartUtils.dp2px(context.resources.displayMetrics.density, 4)

            val imageWidth = ChartUtils.dp2px(context.resources.displayMetrics.density, 8)
            val imageHeight = ChartUtils.dp2px(context.resources.displayMetrics.density, 8)

            val calculatedRight = startOfHDEGestureX + imageWidth
            val calculatedBottom = calculatedTop + imageHeight

            hdeIconDrawable?.apply {
                bounds = Rect(
                    startOfHDEGestureX.toInt(),
                    calculatedTop.toInt(),
                    calculatedRight.toInt(),
                    calculatedBottom.toInt()
                )
            }
            hdeIconDrawable?.draw(canvas)
        }
    }

    private fun isValidTag(hdeTrackingTag: HdeTrackingTag): Boolean =
        (hdeTrackingTag.startSecond != null && hdeTrackingTag.endSecond != null &&
                hdeTrackingTag.name != "time_of_day" && hdeTrackingTag.speedValue != -1)
}
