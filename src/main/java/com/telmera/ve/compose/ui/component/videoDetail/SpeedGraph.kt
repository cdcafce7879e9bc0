/*
 * Draws a speed-over-time chart for a video's tracking samples on a Compose Canvas. It shows a
 * smoothed curve in the chosen speed unit, five labelled grid lines, a time axis with four
 * timestamps, shaded ranges for tags that have both start and end seconds, an optional dashed
 * speed-limit line and a playback indicator. Coordinates are worked out during composition from
 * the canvas size and margin that onDraw stores in state, so the curve and tag ranges appear only
 * after a first draw pass has written them. The point, range, marker and label lists are shared
 * state that the private DrawScope helpers read by index. Tapping a shaded range or pressing the
 * round icon sets visibleLabel, which picks the single tag label textBoxes draws.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.geometry.CornerRadius
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.model.EventClassificationForDetailView
import com.telmera.ve.compose.domain.videoDetail.model.RectPoint
import com.telmera.ve.compose.domain.videoDetail.model.SpeedUnit
import com.telmera.ve.compose.domain.videoDetail.model.VideoTagWithDetail
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.compose.ui.theme.primaryBlue
import com.telmera.ve.compose.ui.theme.redLimit
import com.telmera.ve.model.EventTracking
import com.telmera.ve.network.eventDetail.trackingNetwork.model.Tag
import com.telmera.ve.ui.utils.getTimeFormattedForGraph
import java.util.Date

/**
 * duration and currentPosition are treated as milliseconds: tag seconds are multiplied by 1000
 * before being divided by duration, and currentPosition is added to a Date's millisecond time.
 * currentPositionPercent is a 0-to-1 fraction of the plot width. Without duration no curve points
 * or tag ranges are built, and without currentPositionPercent the curve, tag areas and labels are
 * not drawn.
 */
@Composable
fun SpeedGraph(
    eventTrackings: List<EventTracking>,
    tagsWithDetail: List<VideoTagWithDetail>,
    speedLimit: Int? = null,
    speedUnit: SpeedUnit,
    eventClassification: EventClassificationForDetailView,
    startTimeLocale: Date,
    currentPositionPercent: Float?,
    currentPosition: Long?,
    duration: Long?
) {
    // One Offset per tracking sample in canvas pixels, in the same order as eventTrackings.
    val points = remember { mutableStateListOf<Offset>() }
    // This list and the next three are filled in step, one entry per shown tag, so an index picks
    // the same tag's marker, Tag, label and x range; textBoxes and the tap handler rely on that
    // alignment.
    val listOfTagPoints = remember { mutableStateListOf<Offset>() }
    val tagsToShow = remember { mutableStateListOf<Tag>() }
    val listOfTagsLabels = remember { mutableStateListOf<String>() }
    val listOfRectPoint = remember { mutableStateListOf<RectPoint>() }
    // The top of the scale is the larger of the highest sample speed and a floor of 120 kph or 100
    // mph. remember has no keys here, so the value is fixed while this composable stays in
    // composition.
    val maxValue = remember {
        val maxValueTemp = eventTrackings.maxOf {
            when (speedUnit) {
                SpeedUnit.Kph -> it.speed.kph
                SpeedUnit.Mph -> it.speed.mph
            }
        }
        val maxValueFromList = maxValueTemp.toFloat()
        val maxValueFromPreference = when(speedUnit) {
            SpeedUnit.Kph -> 120f
            SpeedUnit.Mph -> 100f
        }
        // For example, a top sample of 90 kph gives 120, and a top sample of 150 kph gives 150.
        mutableStateOf(maxOf(maxValueFromList, maxValueFromPreference))
    }
    // The time axis is split into three equal parts, which gives four tick labels.
    val widthDivider = 3
    // Pixel constants: marginText insets the speed labels from the left edge, heightDivider is the
    // tick length below the axis, and textHeight is the further drop to the text baseline.
    val marginText = 12f
    val heightDivider = 25f
    val textHeight = 30f
    // Holds 0 until onDraw writes the 40 dp margin in pixels, so composition reads the real margin
    // only after a draw pass.
    val marginGraph = remember { mutableStateOf(0f) }
    // Stays null until the first draw, which keeps the coordinate block below from running.
    val canvasSize = remember { mutableStateOf<Size?>(null) }
    // One seventh of the canvas height: slots 1–5 carry the grid, slot 6 is the time axis, and the
    // rest holds the timestamps.
    val singleSlotHeight = remember { mutableStateOf(0f) }
    // Index of the one tag whose label is shown, or null when none is.
    val visibleLabel = remember { mutableStateOf<Int?>(null) }

    // The fixed aspect ratio gives the canvas its height, for example a 360 dp wide box becomes
    // 200 dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.8f)
            .padding(horizontal = 6.dp, vertical = 0.dp)
            .testTag("SpeedGraph")
    ) {
        // onDraw writes canvasSize and marginGraph, and both are state read here, so the write
        // recomposes this function, which then rebuilds the lists from the measured size. When
        // duration is null the lists are left as an earlier pass built them.
        canvasSize.value?.let {
            if (duration != null) {
                // A height of 700 px gives 100 px slots, with grid lines at 100–500, the time axis
                // at 600 and timestamps below it.
                singleSlotHeight.value = it.height / 7
                // Horizontal step between consecutive samples across the plot width. A 1000 px
                // canvas with a 110 px margin and 24 samples gives (1000 − 220) / 23 ≈ 33.9 px.
                val widthDividerCounted = (it.width - marginGraph.value * 2) / (eventTrackings.size - 1)

                // All five lists are cleared together so that each recomposition rebuilds them
                // rather than appending duplicates, and the parallel lists stay the same length.
                listOfTagPoints.clear()
                tagsToShow.clear()
                listOfTagsLabels.clear()
                listOfRectPoint.clear()
                points.clear()
                eventTrackings.forEachIndexed { index, eventTracking ->
                    var mValue = 0
                    when(speedUnit) {
                        SpeedUnit.Kph -> mValue = eventTracking.speed.kph
                        SpeedUnit.Mph -> mValue = eventTracking.speed.mph
                    }
                    // Speed maps linearly onto five slots, with maxValue at y = 0 and zero speed
                    // five slots down. With maxValue 120 and 100 px slots, 60 maps to (120 − 60) ×
                    // 500 / 120 = 250.
                    val yTemp = (maxValue.value - mValue) * (singleSlotHeight.value * 5 / maxValue.value)
                    points.add(
                        Offset(
                            x = (marginGraph.value + (index * (widthDividerCounted))),
                            y = yTemp
                        )
                    )
                }

                // Tags lacking either start or end seconds are skipped in all four tag lists, so
                // they get no range, marker or label.
                tagsWithDetail.forEach { detail ->
                    detail.tag.let { tag ->
                        if(tag.startSecond != null && tag.endSecond != null) {
                            tagsToShow.add(tag)
                            listOfTagsLabels.add(stringResource(detail.tagEventEnum.formattedString))
                            // Tag seconds become milliseconds, then a fraction of duration placed
                            // across the plot width. With duration 30000, start 6 and end 9, the
                            // fractions 0.2 and 0.3 give x = 110 + 780 × 0.2 = 266 and 110 + 780 ×
                            // 0.3 = 344.
                            val endX = marginGraph.value + (it.width - marginGraph.value * 2) *
                                (tag.endSecond!!.times(1000).toFloat() / duration)
                            val startX = marginGraph.value + (it.width - marginGraph.value * 2) *
                                (tag.startSecond!!.times(1000).toFloat() / duration)
                            listOfRectPoint.add(
                                RectPoint(startX, endX)
                            )

                            // The marker's x is the middle of the tag range; in the example above,
                            // 7.5 s of 30 s gives 110 + 780 × 0.25 = 305.
                            val points2 = Offset(
                                x = marginGraph.value + (it.width - marginGraph.value * 2) *
                                        ((tag.endSecond!!.times(1000)
                                            + tag.startSecond!!.times(1000)).toFloat() / 2 / duration),
                                y = 0f
                            )

                            // The marker sits on the graph at the tag's midpoint: take the matching point
                            // or interpolate linearly between the neighbouring points.
                            var xOfPointWithSameX: Offset = points2
                            // Scans the samples left to right and stops at the first one whose x
                            // equals or passes the midpoint. If none does, the marker keeps y = 0,
                            // the top edge of the plot.
                            for (i in points.indices) {
                                if (points[i].x == points2.x) {
                                    xOfPointWithSameX = points2.copy(
                                        y = points[i].y
                                    )
                                    break
                                } else if (points[i].x > points2.x && points.size > 1) {
                                    // Line through the two samples on either side of the midpoint.
                                    // Samples at (290, 250) and (320, 150) give slope −10/3 and
                                    // intercept ≈ 1216.7, so x = 305 yields y = 200, halfway
                                    // between them.
                                    val aTest = (points[i - 1].y - points[i].y) / (points[i - 1].x - points[i].x)
                                    val bTemp = points[i - 1].y - (points[i - 1].x * aTest)
                                    xOfPointWithSameX = points2.copy(
                                        y = aTest * points2.x + bTemp
                                    )
                                    break
                                }
                            }
                            // Each shown tag adds exactly one marker here, which keeps
                            // listOfTagPoints aligned with the other tag lists.
                            listOfTagPoints.add(xOfPointWithSameX)
                        }
                    }
                }
            }
        }

        // The alpha just below 1 makes the layer render offscreen, so the SrcIn blend in tagAreas
        // composites against this canvas's own pixels rather than what lies behind it.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp)
                .testTag("SpeedGraphCanvas")
                .graphicsLayer(alpha = 0.99f)
                .pointerInput(Unit) {
                    // Only the tap's x is compared, so a tap anywhere in a range's column selects
                    // the first range containing it. A tap outside every range hides the label.
                    detectTapGestures(onTap = { offset ->
                        val index = listOfRectPoint.indexOfFirst { offset.x in it.startX..it.endX }
                        visibleLabel.value = if (index != -1) index else null
                    })
                },
            onDraw = {
                canvasSize.value = size
                val marginSlotPx = 40.dp.toPx()
                marginGraph.value = marginSlotPx
                val mTextSize = 12.sp.toPx()
                val widthDividerCounted = (size.width - marginSlotPx * 2) / widthDivider
                val paint by lazy {
                    // Only text size and centring are set; the Paint is built afresh on each draw.
                    Paint().apply { isAntiAlias = true }
                }
                paint.apply {
                    textSize = mTextSize
                    textAlign = Paint.Align.CENTER
                }
                //separators
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx, singleSlotHeight.value),
                    end = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    // Each grid label is the value that maps onto its line: with maxValue 120, the
                    // lines read 96, 72, 48, 24 and 0 from top to bottom. Text is centred just
                    // right of marginText, with its baseline on the line.
                    drawText((maxValue.value * 0.8).toInt().toString(), marginText + mTextSize / 2, singleSlotHeight.value, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx, singleSlotHeight.value * 2),
                    end = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 2),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    drawText((maxValue.value * 0.6).toInt().toString(), marginText + mTextSize / 2, singleSlotHeight.value * 2, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx, singleSlotHeight.value * 3),
                    end = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 3),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    drawText((maxValue.value * 0.4).toInt().toString(), marginText + mTextSize / 2, singleSlotHeight.value * 3, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx, singleSlotHeight.value * 4),
                    end = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 4),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    drawText((maxValue.value * 0.2).toInt().toString(), marginText + mTextSize / 2, singleSlotHeight.value * 4, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx, singleSlotHeight.value * 5),
                    end = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 5),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    // Slot 5 is where zero speed maps, matching the y formula used for the points.
                    drawText("0", marginText + mTextSize / 2, singleSlotHeight.value * 5, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(0f, singleSlotHeight.value * 6),
                    end = Offset(size.width, singleSlotHeight.value * 6),
                    strokeWidth = 2f
                )
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx, singleSlotHeight.value * 6),
                    end = Offset(marginSlotPx, singleSlotHeight.value * 6 + heightDivider),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    // The first tick sits at the left plot margin and shows the start time itself.
                    drawText(getTimeFormattedForGraph(startTimeLocale), marginSlotPx, singleSlotHeight.value * 6 + heightDivider + textHeight, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx + widthDividerCounted, singleSlotHeight.value * 6),
                    end = Offset(marginSlotPx + widthDividerCounted, singleSlotHeight.value * 6 + heightDivider),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    val sequenceDate = Date()
                    // Middle ticks show the start time plus the sequence of the sample one third
                    // and two thirds through the list, multiplied by 1000. With 30 samples these
                    // are indices 10 and 20.
                    sequenceDate.time = startTimeLocale.time + eventTrackings[eventTrackings.size / 3].let {
                        it.sequence.times(1000)
                    }
                    drawText(getTimeFormattedForGraph(sequenceDate), marginSlotPx + widthDividerCounted, singleSlotHeight.value * 6 + heightDivider + textHeight, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx + widthDividerCounted * 2, singleSlotHeight.value * 6),
                    end = Offset(marginSlotPx + widthDividerCounted * 2, singleSlotHeight.value * 6 + heightDivider),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    val sequenceDate = Date()
                    sequenceDate.time = startTimeLocale.time + eventTrackings[eventTrackings.size / 3 * 2].let {
                        it.sequence.times(1000)
                    }
                    drawText(getTimeFormattedForGraph(sequenceDate), marginSlotPx + widthDividerCounted * 2, singleSlotHeight.value * 6 + heightDivider + textHeight, paint)
                }
                drawLine(
                    color = onBackgroundVariantGray,
                    start = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 6),
                    end = Offset(marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 6 + heightDivider),
                    strokeWidth = 2f
                )
                drawContext.canvas.nativeCanvas.apply {
                    val sequenceDate = Date()
                    // The right tick uses the last sample's sequence, so the axis spans the full
                    // recorded range.
                    sequenceDate.time = startTimeLocale.time + eventTrackings.last().let {
                        it.sequence.times(1000)
                    }
                    drawText(getTimeFormattedForGraph(sequenceDate), marginSlotPx + widthDividerCounted * widthDivider, singleSlotHeight.value * 6 + heightDivider + textHeight, paint)
                }

                if(currentPositionPercent != null) {
                    // The curve must be drawn before tagAreas, because its SrcIn rectangle
                    // recolours only pixels already present, which includes the curve inside each
                    // tag range.
                    graph(points)
                    tagAreas(
                        listOfTagPoints,
                        eventClassification,
                        listOfRectPoint,
                        singleSlotHeight.value
                    )
                    // textBoxes draws last among these three so the selected label box covers the
                    // shaded areas and markers.
                    textBoxes(
                        listOfTagPoints,
                        visibleLabel.value,
                        listOfRectPoint,
                        singleSlotHeight.value,
                        eventClassification,
                        heightDivider,
                        textHeight,
                        mTextSize,
                        listOfTagsLabels
                    )
                }
                speedLimitLine(
                    speedLimit,
                    maxValue.value,
                    singleSlotHeight.value,
                    widthDividerCounted,
                    marginSlotPx,
                    mTextSize,
                    marginText
                )
                progressBarWithIndicator(
                    currentPositionPercent,
                    marginGraph.value,
                    singleSlotHeight.value,
                    heightDivider,
                    textHeight,
                    currentPosition,
                    mTextSize,
                    startTimeLocale
                )
            }
        )
        // About six sevenths of the height places the icon button, centred vertically, over the
        // plot area above the time axis.
        Box(modifier = Modifier
            .fillMaxHeight(0.857f)
            .align(Alignment.TopEnd)
        ) {
            Surface(
                modifier = Modifier
                    .padding(6.dp)
                    .align(Alignment.CenterEnd)
                    .clip(CircleShape)
                    .clickable {
                        // Each press advances the shown label, then wraps to hidden. With three
                        // tags, visibleLabel goes null, 0, 1, 2, null.
                        visibleLabel.value =
                            if (visibleLabel.value != null &&
                                visibleLabel.value == (tagsToShow.size - 1)
                            ) {
                                null
                            } else if (visibleLabel.value == null) {
                                0
                            } else {
                                visibleLabel.value!! + 1
                            }

                    },
                shape = CircleShape,
                color = Color.Transparent
            ) {
                // The tint shows whether a label is currently visible.
                Icon(
                    painterResource(id = R.drawable.icon_graph),
                    "icon",
                    modifier = Modifier.size(24.dp),
                    tint =
                        if (visibleLabel.value != null) MaterialTheme.colors.primaryVariant
                        else Color.Black
                )

            }
        }
    }
}

/**
 * Draws a dashed red line at the speed limit's height with a red pill holding the limit value at
 * the left edge. Nothing is drawn when speedLimit is null.
 */
private fun DrawScope.speedLimitLine(
    speedLimit: Int?,
    maxValue: Float,
    singleSlotHeight: Float,
    widthDivided: Float,
    marginGraph: Float,
    mTextSize: Float,
    marginText: Float
) {
    speedLimit?.let { speedLimit ->
        val yTemp = ((maxValue - speedLimit) * (singleSlotHeight * 5 / maxValue))
        // y uses the same mapping as the curve: a limit of 90 with maxValue 120 and 100 px slots
        // gives (120 − 90) × 500 / 120 = 125.
        drawLine(
            color = redLimit,
            start = Offset(40f, yTemp),
            end = Offset(marginGraph + widthDivided * 3, yTemp),
            strokeWidth = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        )

        val textPaintForLine by lazy {
            Paint().apply { isAntiAlias = true }
        }
        textPaintForLine.apply {
            textSize = mTextSize
            textAlign = Paint.Align.CENTER
        }
        // The pill's width is the text width plus marginText, so 6 px of padding sits on each side
        // of the number.
        val positionXRect = textPaintForLine.measureText(speedLimit.toString()) + marginText
        // The pill's top is 21 px above the line and its height is 42 px, which centres it
        // vertically on the dashed line.
        drawRoundRect(
            color = redLimit,
            topLeft = Offset(0F, yTemp - 15f - marginText / 2),
            size = Size(positionXRect, 30f + marginText),
            cornerRadius = CornerRadius(30f, 30f)
        )
        drawContext.canvas.nativeCanvas.apply {
            // The number is centred horizontally in the pill, with its baseline 10 px below the
            // line.
            drawText(speedLimit.toString(), positionXRect / 2, yTemp + 10f, textPaintForLine)
        }
    }
}

/**
 * Draws the samples as a smoothed black path. Each sample is a quadratic control point, and the
 * curve passes through the midpoints between neighbouring samples rather than through the samples
 * themselves.
 */
private fun DrawScope.graph(points: List<Offset>) {
    val path = Path()
    // For the final sample, nextPoint is that sample itself, so the last segment ends exactly on
    // it. With two samples A and B, the path runs from A to the midpoint of AB, then on to B.
    points.forEachIndexed { index, currentPoint ->
        val nextPoint = points.getOrNull(index + 1) ?: points.last()
        if (index == 0) {
            path.moveTo(currentPoint.x, currentPoint.y)
        }
        // The segment end is the midpoint between this sample and the next one, which keeps
        // successive segments joined smoothly.
        val controlPointX = (currentPoint.x + nextPoint.x) / 2
        val controlPointY = (currentPoint.y + nextPoint.y) / 2
        path.quadraticBezierTo(
            currentPoint.x,
            currentPoint.y,
            controlPointX,
            controlPointY
        )
    }
    drawPath(
        path = path,
        color = Color.Black,
        style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
    )
}

/**
 * Shades each tag's x range from the top down to the time axis, then draws a ring marker at each
 * tag's curve point, all in the classification's colour.
 */
private fun DrawScope.tagAreas(
    listOfTagPoints: List<Offset>,
    eventClassification: EventClassificationForDetailView,
    listOfRectPoint: List<RectPoint>,
    singleSlotHeight: Float
) {
    // SrcIn paints the solid colour only where this layer already has pixels, so the curve and
    // grid lines inside the range take the tag colour.
    listOfRectPoint.forEach { rectPoint ->
        drawRect(
            color = eventClassification.background,
            topLeft = Offset(rectPoint.startX, 0f),
            size = Size(rectPoint.endX - rectPoint.startX, singleSlotHeight * 6),
            blendMode = BlendMode.SrcIn
        )
        // A 20% tint over the whole range then marks the range's extent.
        drawRect(
            color = eventClassification.background.copy(alpha = 0.2f),
            topLeft = Offset(rectPoint.startX, 0f),
            size = Size(rectPoint.endX - rectPoint.startX, singleSlotHeight * 6)
        )
    }
    // A 5 dp coloured disc with a 2 dp white centre forms a ring on the curve at the tag's
    // midpoint.
    listOfTagPoints.forEach { point ->
        drawCircle(
            color = eventClassification.background,
            radius = 5.dp.toPx(),
            center = Offset(point.x, point.y)
        )
        drawCircle(
            color = Color.White,
            radius = 2.dp.toPx(),
            center = Offset(point.x, point.y)
        )
    }
}

/**
 * Draws, for the tag whose index equals visibleLabel, edge lines on its range and a black rounded
 * box holding its label above the marker. Nothing is drawn when visibleLabel is null or matches no
 * marker.
 */
private fun DrawScope.textBoxes(
    listOfTagPoints: List<Offset>,
    visibleLabel: Int?,
    listOfRectPoint: List<RectPoint>,
    singleSlotHeight: Float,
    eventClassification: EventClassificationForDetailView,
    heightDivider: Float,
    textHeight: Float,
    mTextSize: Float,
    listOfTagsLabels: List<String>
) {
    listOfTagPoints.forEachIndexed { index, point ->
        if (visibleLabel != null && visibleLabel == index) {
            val mTextPaintProgress by lazy {
                Paint().apply { isAntiAlias = true }
            }
            mTextPaintProgress.apply {
                textSize = mTextSize
                textAlign = Paint.Align.CENTER
            }
            // The box is 40 px wider than the label, giving 20 px of padding per side.
            val textWidth = mTextPaintProgress.measureText(listOfTagsLabels[index]) + 40f
            drawLine(
                color = eventClassification.background.copy(alpha = 0.5f),
                start = Offset(listOfRectPoint[index].startX, 0f),
                end = Offset(listOfRectPoint[index].startX, singleSlotHeight * 6),
                strokeWidth = 4f
            )
            drawLine(
                color = eventClassification.background.copy(alpha = 0.5f),
                start = Offset(listOfRectPoint[index].endX, 0f),
                end = Offset(listOfRectPoint[index].endX, singleSlotHeight * 6),
                strokeWidth = 4f
            )
            // The box is 80 px tall, 2 × 25 + 30, and starts 120 px above the marker, clamped to
            // the top edge. A marker at y 200 gives a box from 80 to 160; a marker at y 50 gives
            // one from 0 to 80.
            drawRoundRect(
                color = Color.Black,
                topLeft = Offset(
                    point.x - textWidth / 2,
                    if(point.y - 120f < 0f) 0f else point.y - 120f
                ),
                size = Size(textWidth, heightDivider * 2 + textHeight),
                cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
            )
            drawContext.canvas.nativeCanvas.apply {
                // The baseline is 55 px below the box's top, using the same clamp as the box.
                drawText(
                    listOfTagsLabels[index],
                    point.x,
                    if(point.y - 120f < 0f) 0f + heightDivider + textHeight
                    else point.y - 120f + heightDivider + textHeight,
                    mTextPaintProgress
                )
            }
        }
    }
}

/**
 * Draws the playback indicator: a blue vertical line at the current fraction of the plot width, an
 * upward arrow on the time axis and a box under it with the wall-clock time. Both the fraction and
 * the position must be non-null.
 */
private fun DrawScope.progressBarWithIndicator(
    currentPositionPercent: Float?,
    marginGraph: Float,
    singleSlotHeight: Float,
    heightDivider: Float,
    textHeight: Float,
    currentPosition: Long?,
    mTextSize: Float,
    startTimeLocale: Date
) {
    if (currentPositionPercent != null && currentPosition != null) {
        val mTextPaintProgress by lazy {
            Paint().apply { isAntiAlias = true }
        }
        mTextPaintProgress.apply {
            textSize = mTextSize
            textAlign = Paint.Align.CENTER
        }
        val text =
            getTimeFormattedForGraph(
                Date().apply {
                    time = startTimeLocale.time + currentPosition
                }
            )
        val textWidth = mTextPaintProgress.measureText(text) + 40f
        // With a 1000 px canvas, a 110 px margin and 0.5, the indicator lands at 110 + 780 × 0.5 =
        // 500. It uses the same margins as the curve and tag ranges.
        val indicatorPosition =
            marginGraph + (size.width - marginGraph * 2) * currentPositionPercent
        drawLine(
            color = primaryBlue,
            start = Offset(indicatorPosition, 0f),
            end = Offset(indicatorPosition, singleSlotHeight * 6),
            strokeWidth = 4f
        )

        // The white fill hides the tick labels behind the box, and the blue rounded outline is
        // drawn over it.
        drawRect(
            color = Color.White,
            topLeft = Offset(indicatorPosition - textWidth / 2, singleSlotHeight * 6),
            size =
            Size(
                textWidth,
                heightDivider * 2 + textHeight
            )
        )
        drawRect(
            color = primaryBlue,
            topLeft = Offset(indicatorPosition - textWidth / 2, singleSlotHeight * 6),
            size =
            Size(
                textWidth,
                heightDivider * 2 + textHeight
            ),
            style = Stroke(
                width = 4f,
                miter = 15.dp.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(4.dp.toPx())
            )
        )

        // A larger blue triangle with a white one inside it, 6 px lower, forms an outlined arrow.
        // The white triangle also covers the box's top border under the tip, so arrow and box read
        // as one callout.
        val trianglePath1 = Path().apply {
            moveTo(indicatorPosition, singleSlotHeight * 6 - 26f)
            lineTo(indicatorPosition + 26f, singleSlotHeight * 6 + 2f)
            lineTo(indicatorPosition - 26f, singleSlotHeight * 6 + 2f)
        }
        drawPath(path = trianglePath1, color = primaryBlue)
        val trianglePath = Path().apply {
            moveTo(indicatorPosition, singleSlotHeight * 6 - 20f)
            lineTo(indicatorPosition + 22f, singleSlotHeight * 6 + 6f)
            lineTo(indicatorPosition - 22f, singleSlotHeight * 6 + 6f)
        }
        drawPath(path = trianglePath, color = Color.White)

        // The time text is centred on the indicator at the same baseline as the axis timestamps,
        // over the white box.
        drawContext.canvas.nativeCanvas.apply {
            drawText(text, indicatorPosition, singleSlotHeight * 6 + heightDivider + textHeight, mTextPaintProgress)
        }
    }
}
