/*
 * Turns speed samples and tagged time ranges into canvas coordinates for a speed graph. The caller
 * sets canvasSize, and marginGraph if a margin is needed, before calling initValues. If canvasSize
 * is null, only maxValue is updated. Otherwise initValues appends to the shared lists: points gets
 * one entry per sample, and tagsToShow, listOfTagsLabels, listOfRectPoint and listOfTagPoints each
 * get one entry per accepted tag, so their indices line up. It then calls initDone so the drawing
 * side can read the lists.
 */
package com.telmera.ve.domain.utils

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telmera.ve.data.model.EventTracking
import com.telmera.ve.data.model.videoDetail.RectPoint
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import kotlin.math.max

class SpeedGraphUseCase {

    var canvasSize: Size? = null
    var singleSlotHeight: Float = 0f
    var widthDivided: Float = 0f
    var maxValue: Float = 100f
    var marginGraph: Float = 0f

    val marginText = 12f
    val textHeight = 30f
    val heightDivider = 25f
    var mTextSize = 0f

    val mTextStyle: TextStyle = TextStyle(
        color = onBackgroundVariantGray,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )

    val points = mutableListOf<Offset>()
    val listOfTagPoints = mutableListOf<Offset>()
    val tagsToShow = mutableListOf<Tag>()
    val listOfTagsLabels = mutableListOf<String>()
    val listOfRectPoint = mutableListOf<RectPoint>()
    fun initValues(
        eventTrackings: List<EventTracking>,
        tagsWithDetail: List<VideoTagWithDetail>,
        speedUnit: SpeedUnit,
        context: Context,
        initDone: () -> Unit
    ) {
        val maxSpeed = eventTrackings.maxOf {
            when (speedUnit) {
                SpeedUnit.Kph -> it.speed.kph
                SpeedUnit.Mph -> it.speed.mph
            }
        }.toFloat()
        val baseSpeed = when (speedUnit) {
            SpeedUnit.Kph -> 120f
            SpeedUnit.Mph -> 100f
        }
        // The top of the vertical scale is never below the base speed: in Kph a top speed of 90
        // gives 120, while 150 stays 150.
        maxValue = max(maxSpeed, baseSpeed)
        canvasSize?.let {
            // The height is split into seven slots, and the speed curve spans five of them.
            singleSlotHeight = it.height / 7
            // This is the horizontal spacing between consecutive samples, spread across the width
            // less a margin on each side: width 1000, margin 50 and 10 samples give 100.
            val yStep =
                (canvasSize!!.width - marginGraph.times(2)) / (eventTrackings.size - 1)
            eventTrackings.forEachIndexed { index, eventTracking ->
                val speedToDraw = when (speedUnit) {
                    SpeedUnit.Kph -> eventTracking.speed.kph
                    SpeedUnit.Mph -> eventTracking.speed.mph
                }
                // Y grows downward, so maxValue maps to 0 and a speed of 0 maps to five slots;
                // with maxValue 120 and slot 40, a speed of 60 gives 60 * 200 / 120 = 100.
                val height = (maxValue - speedToDraw) * ((singleSlotHeight * 5) / maxValue)

                points.add(
                    Offset(
                        (marginGraph) + yStep * index,
                        height
                    )
                )
            }
            // The last sample's sequence, scaled by 1000, is the full timeline; tag seconds get
            // the same scaling, so each ratio is a fraction of the width.
            val maxTime = eventTrackings.last().sequence * 1000
            tagsWithDetail.forEach { tag ->
                if (tag.tag.startSecond != null && tag.tag.endSecond != null) {
                    tagsToShow.add(tag.tag)
                    listOfTagsLabels.add(
                        context.getString(
                            tag.tagEventEnum.formattedString
                        )
                    )

                    val yPointStart = (marginGraph) + (canvasSize!!.width - (marginGraph
                        .times(2))).times((tag.tag.endSecond!!.times(1000)).toFloat() / (maxTime.toFloat()))


                    val yPointEnd = (marginGraph) + (canvasSize!!.width - (marginGraph
                        .times(2))).times((tag.tag.startSecond!!.times(1000)).toFloat() / (maxTime.toFloat()))

                    // RectPoint receives the start-second position first and the end-second
                    // position second.
                    listOfRectPoint.add(RectPoint(yPointEnd, yPointStart))

                    // This is the midpoint of the tag's range: width 1000, margin 50, maxTime
                    // 20000 and a 4–6 s tag give 50 + 900 * 5000 / 20000 = 275.
                    val xPoint =
                        (marginGraph) + (canvasSize!!.width - (marginGraph.times(2)))
                            .times(
                                ((tag.tag.endSecond!!.times(1000))
                                    + (tag.tag.startSecond!!.times(1000))).toFloat() / 2f / maxTime
                            )

                    // Y stays 0 when no sample lies at or beyond xPoint.
                    var pointFound = Offset(xPoint, 0f)

                    // The scan stops at the first sample whose x equals or passes xPoint.
                    for (i in 0 until points.size) {
                        if (points[i].x == xPoint) {
                            pointFound = Offset(
                                x = xPoint, y = points[i].y
                            )
                            break
                        } else if (points[i].x > xPoint && points.size > 1) {
                            // interpolate the y value on the line between the neighbouring points
                            val m = (points[i - 1].y - points[i].y) / (points[i - 1].x - points[i].x)
                            val const = (points[i - 1].y - m * points[i - 1].x)
                            val y = (m * xPoint) + const
                            pointFound = Offset(
                                x = xPoint, y = y
                            )
                            break
                        }
                    }
                    listOfTagPoints.add(pointFound)
                }
            }
        }
        // This runs whether or not canvasSize was set.
        initDone()
    }
}
