/*
 * Draws a vertical playback cursor on a chart, with a bubble at the bottom showing the wall-clock
 * time of the current video position. setChart must be called first: it captures the chart
 * computator and the view that every later invalidate call uses. A position update either moves
 * the cursor directly, or starts a one-second linear animation that sweeps it from the current
 * whole second to the next and redraws on each frame. onDraw paints the line and bubble at
 * playbackProgressInPixels. The time text is the event start, converted from UTC to local time,
 * plus the progress, formatted as HH:mm:ss.
 */
package com.telmera.ve.ui.eventDetail.speedgraph

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import com.app.verizon.speedgraph.videoexperience.custom.computator.ChartComputator
import com.app.verizon.speedgraph.videoexperience.custom.renderer.VideoPlaybackProgressRenderer
import com.app.verizon.speedgraph.videoexperience.custom.util.ChartUtils.dp2px
import com.app.verizon.speedgraph.videoexperience.custom.view.Chart
import com.telmera.ve.R
import com.telmera.ve.ui.utils.convertUtcToLocalTime
import com.telmera.ve.ui.vod.dpToPx
import java.text.SimpleDateFormat
import org.apache.commons.lang3.time.DateUtils

private const val DASH_DP_WIDTH = 6

class VideoPlaybackProgressRendererImpl(private val context: Context) :
    VideoPlaybackProgressRenderer {
    private val density = context.resources.displayMetrics.density
    /**
     * At most one animator is live: each new sweep, pause or jump cancels the previous one.
     */
    private var animator: ValueAnimator? = null
    private var dashWidth = dpToPx(context, DASH_DP_WIDTH)
    /**
     * The drawable is loaded on first use and may be null, in which case the bubble and its text
     * are skipped.
     */
    private val drawable by lazy {
        initialisePlaybackTimeBubbleDrawable()
    }

    private val paint: Paint = Paint().apply {
        strokeWidth = dp2px(context.resources.displayMetrics.density, 2).toFloat()
        color = context.getColor(R.color.speed_graph_timer_text_color)
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Centre alignment makes the x passed to drawText the middle of the text.
     */
    private val toolTipTextPaint: Paint = Paint().apply {
        color = context.getColor(R.color.speed_graph_timer_text_color)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        typeface = Typeface.DEFAULT_BOLD
        textSize = dp2px(context.resources.displayMetrics.density, 12).toFloat()
        strokeWidth = dp2px(context.resources.displayMetrics.density, 3).toFloat()
    }

    private val speedlimitPaint: Paint = Paint().apply {
        color = context.getColor(R.color.hde_collision)

        pathEffect = DashPathEffect(
            floatArrayOf(dashWidth, dashWidth),
            0f,
        )
    }

    /**
     * Calling an update before setChart throws, because invalidate needs this view.
     */
    private lateinit var view: View
    private var playbackTimeStampFormatted: String = ""
    private var playbackProgressInPixels = 0f
    /**
     * While this is null, progress updates leave the time text unchanged.
     */
    private var eventStartDate: String? = null
    private val sdf = SimpleDateFormat("HH:mm:ss")
    private var chartComputator: ChartComputator? = null

    /**
     * Only a Chart supplies a computator. Other views are kept for invalidation, but onDraw draws
     * nothing without a computator.
     */
    override fun setChart(chart: View) {
        if (chart is Chart) {
            this.chartComputator = (chart).chartComputator
            playbackProgressInPixels = (chartComputator?.maxContentRect?.left ?: 0f).toFloat()
        }
        this.view = chart
    }

    override fun onDraw(canvas: Canvas) {
        // 0f serves as "not positioned yet", so the cursor is placed at the x of time 0.
        if (playbackProgressInPixels == 0f) {
            chartComputator?.let {
                playbackProgressInPixels = it.computeRawX(0f)
            }
        }

        chartComputator?.let {
            canvas.drawLine(
                playbackProgressInPixels,
                0f,
                playbackProgressInPixels,
                it.chartHeight.toFloat(),
                paint,
            )
            // The bubble is drawn every frame with the last formatted time.
            drawAnimatedTimelineToolTip(canvas, playbackTimeStampFormatted)
        }
    }

    override fun updateVideoPlaybackProgress(videoProgressMs: Long, playAnimation: Boolean) {
        eventStartDate?.let {
            getVideoplaybackDisplayTimeString(it, videoProgressMs)
        }

        // For a direct jump, milliseconds become fractional seconds on the chart's x axis, so 2500
        // ms maps to the x of 2.5.
        if (!playAnimation) {
            animator?.cancel()
            chartComputator?.let {
                playbackProgressInPixels = (
                    it.computeRawX(
                        videoProgressMs.toFloat() / 1000,
                    )
                    )
                view.invalidate()
            }
        } else {
            animatePlaybackPosition(currentPositionMS = videoProgressMs)
        }
    }

    private fun getVideoplaybackDisplayTimeString(eventStartDate: String, videoProgressMs: Long) {
        val startDate = convertUtcToLocalTime(
            eventStartDate,
        )
        playbackTimeStampFormatted = sdf.format(
            DateUtils.addMilliseconds(
                startDate,
                videoProgressMs.toInt(),
            ),
        )
    }

    /**
     * Update listeners are removed before cancelling, so the cursor stays where the last frame put
     * it.
     */
    override fun pauseVideoPlaybackAnimation(currentPositionMS: Long) {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
    }

    override fun resetVideoPlaybackAnimationToStartPosition() {
        chartComputator?.let {
            animator?.cancel()
            playbackProgressInPixels = getMinXPosition(it)
            view.invalidate()
        }
    }

    /**
     * This restarts the one-second sweep from the stored whole second.
     */
    override fun refreshPlaybackPosition() {
        triggerAnimatePlaybackPosition()
    }

    override fun setEventStartTime(eventStartDate: String) {
        this.eventStartDate = eventStartDate
        getVideoplaybackDisplayTimeString(eventStartDate, 0)
    }

    /**
     * Returns the x of time 0 shifted right by 2dp, or 0f when there is no computator.
     */
    private fun getMinXPosition(it: ChartComputator?): Float {
        return it?.computeRawX(0f)?.plus(dp2px(density, 2)) ?: 0f
    }

    /**
     * Holds the whole second the sweep starts from; -1 means no second has been set.
     */
    private var current = -1

    private fun animatePlaybackPosition(currentPositionMS: Long) {
        // A non-positive position resets the stored second, so the next positive position always
        // starts a sweep. The cursor does not move here.
        if (currentPositionMS <= 0L) {
            current = -1
            return
        }

        // Updates within the same second, such as 3200 ms and 3700 ms (both 3), do not restart the
        // sweep, so it runs without interruption.
        if (current == (currentPositionMS / 1000).toInt()) {
            return
        }
        current = (currentPositionMS / 1000).toInt()
        triggerAnimatePlaybackPosition()
    }

    private fun triggerAnimatePlaybackPosition() {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        // The fraction goes from 0 to 1 over 1000 ms and is added to the stored second, so from 3
        // the cursor sweeps from the x of 3 s to the x of 4 s.
        animator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(1000L)
            .apply {
                repeatCount = 0
                interpolator = LinearInterpolator()
                addUpdateListener { valueAnimator ->
                    chartComputator?.let { computor ->
                        playbackProgressInPixels = computor.computeRawX(
                            (current + valueAnimator.animatedFraction),
                        )
                        view.invalidate()
                    }
                }
                start()
            }
    }

    /**
     * One Rect is reused for the measurement instead of allocating one on each draw.
     */
    private val toolTipRect = Rect()

    private fun drawAnimatedTimelineToolTip(canvas: Canvas, timeString: String) {
        if (chartComputator != null) {
            // The fixed placeholder label is measured, not the real time, so the bubble width
            // stays the same as the digits change. getTextBounds overwrites the rect each time, so
            // the added 4dp does not build up across frames.
            toolTipTextPaint.getTextBounds(TIMELINE_LABEL_TEXT, 0, 10, toolTipRect)
            toolTipRect.right += dp2px(context.resources.displayMetrics.density, 4)
            chartComputator?.let {
                // The centerX of the measured bounds serves as the half-width, so the bubble is
                // centred on the cursor.
                val xMax = playbackProgressInPixels + toolTipRect.centerX()
                val xMin = playbackProgressInPixels - toolTipRect.centerX()

                // The bubble runs from 8dp above the y of value 0 down to the bottom of the
                // content rect.
                val rect = Rect(
                    xMin.toInt(),
                    it.computeRawY(0f).toInt() - dp2px(density, 8),
                    xMax.toInt(),
                    it.maxContentRect.bottom,
                )
                drawable?.bounds = rect
                drawable?.draw(canvas)
                drawable?.let { d ->
                    val xPos = xMin + d.bounds.width() / 2
                    // Example: chartHeight 300, bubble height 40 and ascent -12 give a baseline at
                    // 300 - (40 - 12) / 2 = 286.
                    val heightPos = (it.chartHeight - (d.bounds.height() + toolTipTextPaint.ascent()) / 2)
                    canvas.drawText(timeString, xPos, heightPos, toolTipTextPaint)
                }
            }
        }
    }

    private fun initialisePlaybackTimeBubbleDrawable(): Drawable? {
        return AppCompatResources.getDrawable(context, R.drawable.ic_timeline_bkg)
    }
}
