/*
 * Draws a speed-over-time chart for a video, with a loader in front until SpeedGraphUseCase has
 * computed layout values for the current canvas size. Once those values exist, the canvas paints
 * the speed grid, the time axis, a smoothed speed curve, highlighted tag columns, an optional
 * dashed speed-limit line and the playback position marker. The one SpeedGraphUseCase instance is
 * the shared state: the composable writes sizes into it and calls initValues, and the private
 * DrawScope helpers read its fields or values taken from it. Drawing order matters, because tag
 * columns recolor what the grid and curve have already painted. The selected tag label is kept in
 * visibleLabel and drawn as a box above its tag point; it is chosen by tapping a column or by
 * cycling with the icon button.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.ve.R
import com.telmera.ve.data.model.EventTracking
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.data.model.videoDetail.RectPoint
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.SpeedGraphUseCase
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import com.telmera.ve.ui.theme.primaryBlue
import com.telmera.ve.ui.theme.redLimit
import java.util.Date

/**
 * Lays out the chart, a loader and a label-cycling icon. The graph appears only after initValues
 * reports completion through its initDone callback. Tag labels are addressed by index into the use
 * case's tag lists, with null meaning none is shown.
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
    isLoading: Boolean = true,
    visibleLabel0: Int? = null
) {
    // Held in remembered state so the same instance survives recomposition; the code mutates its
    // fields in place and never assigns a new instance.
    val speedGraphUseCaseState = remember { mutableStateOf(SpeedGraphUseCase()) }
    // Seeded from visibleLabel0 only on first composition, because remember has no key, so later
    // values of that parameter are ignored.
    val visibleLabel = remember { mutableStateOf(visibleLabel0) }
    // Also read only on first composition; after that it changes only through the initDone
    // callback below. If eventTrackings is empty, initValues is never called, so a true value
    // stays true and the loader never goes away.
    val loading = remember { mutableStateOf(isLoading) }
    val textMeasurer = rememberTextMeasurer()
    val context = LocalContext.current

    // An aspect ratio of 1.8 makes a 360dp wide box 200dp tall, and every vertical measure the
    // helpers use is relative to that canvas.
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.8f)
        .padding(horizontal = 6.dp)
        .testTag("SpeedGraph")
    ) {
        // While loading, the canvas and icon box stay in the layout but are drawn with alpha 0, so
        // the loader sits over an invisible graph.
        if (loading.value)
            Loader(modifier = Modifier.align(Alignment.Center))

        // The graphicsLayer with alpha just below 1 forces the drawing into its own offscreen
        // layer. The BlendMode.SrcIn rectangles in tagAreas then blend only with this canvas's
        // earlier drawing, not with whatever lies behind the composable.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (loading.value) 0f else 1f)
                .padding(1.dp)
                .testTag("SpeedGraphCanvas")
                .graphicsLayer(alpha = 0.99f)
                .pointerInput(Unit) {
                    // A tap selects the tag whose column contains the tap's x position; the y
                    // coordinate is ignored.
                    detectTapGestures(
                        onTap = { offset ->
                            for (i in 0 until speedGraphUseCaseState.value.listOfRectPoint.size) {
                                // The comparisons are strict, so a tap exactly on a column edge
                                // matches no column.
                                if (offset.x > speedGraphUseCaseState.value.listOfRectPoint[i].startX && offset.x < speedGraphUseCaseState.value.listOfRectPoint[i].endX) {
                                    visibleLabel.value = i
                                    break
                                } else {
                                    // Reset on every non-matching iteration, so the result is the
                                    // index of the first column that contains the tap, or null. An
                                    // empty column list leaves the previous selection unchanged.
                                    visibleLabel.value = null
                                }
                            }
                        }
                    )
                }
                .drawWithCache {

                    // The cache block reruns when the canvas size changes. Storing canvasSize
                    // below means a rerun at the same size skips the setup. No setup happens
                    // without tracking data.
                    if (speedGraphUseCaseState.value.canvasSize == null || speedGraphUseCaseState.value.canvasSize != size)
                        if (eventTrackings.isNotEmpty()) {
                            // Left and right plot margin in pixels; at a density of 2.75 this is
                            // 88px.
                            speedGraphUseCaseState.value.marginGraph = 32.dp.toPx()
                            // The plot width is split into three equal spans for the four time
                            // ticks. For example, (1000 - 2 * 88) / 3 gives about 274.7px, so the
                            // plot runs from x = 88 to x = 912.
                            speedGraphUseCaseState.value.widthDivided =
                                (size.width - speedGraphUseCaseState.value.marginGraph * 2) / 3
                            speedGraphUseCaseState.value.mTextSize = 12.sp.toPx()
                            // Written before initValues so that a later size change can be
                            // detected against it.
                            speedGraphUseCaseState.value.canvasSize = size
                            // The pixel values set just above are assigned before this call.
                            // Loading ends only when the callback fires, which makes the canvas
                            // and icon visible.
                            speedGraphUseCaseState.value.initValues(
                                eventTrackings = eventTrackings,
                                tagsWithDetail = tagsWithDetail,
                                speedUnit = speedUnit,
                                context = context,
                                initDone = {
                                    loading.value = false
                                }
                            )
                        }

                    // Draw order: grid, time axis, curve, tag columns, label box, speed limit,
                    // position marker. tagAreas must come after the curve and grid, because its
                    // SrcIn pass recolors what is already drawn, and the marker is drawn last so
                    // it lies on top.
                    this.onDrawBehind {
                        // Nothing is drawn for a zero-sized canvas.
                        if (size.width > 0f && size.height > 0f) {
                            drawYAxis(
                                speedGraphUseCaseState.value,
                                textMeasurer
                            )
                            // drawXAxis indexes into the list and calls last(), which throws on an
                            // empty list, so the axis is skipped without data.
                            if (eventTrackings.isNotEmpty())
                                drawXAxis(
                                    speedGraphUseCaseState.value,
                                    startTimeLocale,
                                    textMeasurer,
                                    eventTrackings
                                )
                            graph(
                                speedGraphUseCaseState.value.points
                            )
                            tagAreas(
                                speedGraphUseCaseState.value.listOfTagPoints,
                                eventClassification,
                                speedGraphUseCaseState.value.listOfRectPoint,
                                speedGraphUseCaseState.value.singleSlotHeight
                            )
                            // Only the label whose index equals visibleLabel is drawn; null draws
                            // none.
                            textBoxes(
                                speedGraphUseCaseState.value.listOfTagPoints,
                                visibleLabel.value,
                                speedGraphUseCaseState.value.listOfRectPoint,
                                speedGraphUseCaseState.value.singleSlotHeight,
                                eventClassification,
                                speedGraphUseCaseState.value.heightDivider,
                                speedGraphUseCaseState.value.textHeight,
                                speedGraphUseCaseState.value.listOfTagsLabels,
                                textMeasurer,
                            )
                            // Draws nothing when speedLimit is null.
                            speedLimitLine(
                                speedLimit = speedLimit,
                                maxValue = speedGraphUseCaseState.value.maxValue,
                                singleSlotHeight = speedGraphUseCaseState.value.singleSlotHeight,
                                widthDivided = speedGraphUseCaseState.value.widthDivided,
                                marginGraph = speedGraphUseCaseState.value.marginGraph,
                                mTextSize = speedGraphUseCaseState.value.mTextSize,
                                marginText = speedGraphUseCaseState.value.marginText,
                                textMeasurer = textMeasurer
                            )
                            // Draws nothing unless both the fraction and the millisecond position
                            // are non-null.
                            progressBarWithIndicator(
                                currentPositionPercent = currentPositionPercent,
                                marginGraph = speedGraphUseCaseState.value.marginGraph,
                                singleSlotHeight = speedGraphUseCaseState.value.singleSlotHeight,
                                heightDivider = speedGraphUseCaseState.value.heightDivider,
                                textHeight = speedGraphUseCaseState.value.textHeight,
                                currentPosition = currentPosition,
                                startTimeLocale = startTimeLocale,
                                textMeasurer = textMeasurer
                            )

                        }
                    }
                }
        )

        // The icon sits at the right edge, centered vertically within the top 85.7% of the graph's
        // height, and is hidden the same way as the canvas while loading.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.857f)
                .align(Alignment.TopEnd)
                .alpha(if (loading.value) 0f else 1f)
        ) {
            //This is the 'graph' icon button, it cycles through the tag labels
            Surface(
                shape = CircleShape,
                color = Color.Transparent,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterEnd)
                    .clip(CircleShape)
                    .clickable {
                        // Cycles null, 0, 1, …, last, null. With three tags to show, successive
                        // clicks give 0, 1, 2 and then null.
                        visibleLabel.value = when {
                            visibleLabel.value == null || visibleLabel.value != speedGraphUseCaseState.value.tagsToShow.size - 1 -> when {
                                visibleLabel.value == null -> 0
                                else -> visibleLabel.value!! + 1
                            }

                            else -> null
                        }
                    }
            ) {
                // Tinted with the theme's tertiary color while a label is showing, and black
                // otherwise.
                Icon(
                    painter = painterResource(id = R.drawable.icon_graph),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (visibleLabel.value != null)
                        MaterialTheme.colorScheme.tertiary
                    else
                        Color.Black
                )
            }
        }
    }
}

/**
 * Draws four tick marks below the baseline at 6 slot heights, one at each of marginGraph + k *
 * widthDivided for k = 0..3. Under each tick it draws a clock time, shifted left by two text sizes
 * so that it sits roughly centered.
 */
private fun DrawScope.drawXAxis(
    speedGraphUseCaseState: SpeedGraphUseCase,
    startTimeLocale: Date,
    textMeasurer: TextMeasurer,
    eventTrackings: List<EventTracking>
) {
    //line first
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6
        ),
        end = Offset(
            speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6 + 25
        ),
        strokeWidth = 2f
    )
    //time first
    drawText(
        textMeasurer = textMeasurer,
        DateTimeStringUtils.getTimeFormattedForGraph(
            startTimeLocale
        ), Offset(
            speedGraphUseCaseState.marginGraph - speedGraphUseCaseState.mTextSize * 2,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ), style = speedGraphUseCaseState.mTextStyle
    )
    //second line
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.widthDivided + speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided + speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ),
        strokeWidth = 2f
    )

    //second time
    // we cant use fixed values for time, so we use percentage and divide total duration
    val etSeconds = Date()
    // The tick time is the start time plus the tracking entry's sequence, taken as seconds and
    // turned into milliseconds. With 10 entries, this uses the entry at index 10 / 3 = 3.
    etSeconds.time =
        startTimeLocale.time + eventTrackings.get(eventTrackings.size / 3).sequence * 1000
    drawText(
        textMeasurer = textMeasurer,
        DateTimeStringUtils.getTimeFormattedForGraph(
            etSeconds
        ), Offset(
            speedGraphUseCaseState.widthDivided + speedGraphUseCaseState.marginGraph - speedGraphUseCaseState.mTextSize * 2,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ), style = speedGraphUseCaseState.mTextStyle
    )

    //third line
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.widthDivided * 2 + speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 2 + speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ),
        strokeWidth = 2f
    )

    //third time
    val etSeconds1 = Date()
    // Integer division happens first, so this is (size / 3) * 2. With 11 entries it picks index 6,
    // not 7.
    etSeconds1.time =
        startTimeLocale.time + eventTrackings.get(eventTrackings.size / 3 * 2).sequence * 1000
    drawText(
        textMeasurer = textMeasurer,
        DateTimeStringUtils.getTimeFormattedForGraph(
            etSeconds1
        ), Offset(
            speedGraphUseCaseState.widthDivided * 2 + speedGraphUseCaseState.marginGraph - speedGraphUseCaseState.mTextSize * 2,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ), style = speedGraphUseCaseState.mTextStyle
    )

    //fourth line
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ),
        strokeWidth = 2f
    )

    //fourth time
    val etSecondsFourth = Date()
    // The rightmost tick shows the time of the final tracking entry.
    etSecondsFourth.time =
        startTimeLocale.time + eventTrackings.last().sequence * 1000
    drawText(
        textMeasurer = textMeasurer,
        DateTimeStringUtils.getTimeFormattedForGraph(
            etSecondsFourth
        ), Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph - speedGraphUseCaseState.mTextSize * 2,
            speedGraphUseCaseState.singleSlotHeight * 6 + speedGraphUseCaseState.heightDivider
        ), style = speedGraphUseCaseState.mTextStyle
    )
}

/**
 * Draws five horizontal grid lines at 1 to 5 slot heights, labelled 80%, 60%, 40%, 20% and 0 of
 * maxValue. A sixth line at 6 slot heights spans the full canvas width as the time-axis baseline.
 * Taken together, the zero line at 5 slots implies that y = 0 corresponds to maxValue.
 */
private fun DrawScope.drawYAxis(
    speedGraphUseCaseState: SpeedGraphUseCase,
    textMeasurer: TextMeasurer
) {
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.marginGraph,
            1 * speedGraphUseCaseState.singleSlotHeight
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            1 * speedGraphUseCaseState.singleSlotHeight
        ),
        strokeWidth = 2f
    )
    // Labels sit one text size above their line, at the left text margin. Values are truncated: a
    // maxValue of 125 gives 100 here, and 75 for the 60% line.
    drawText(
        textMeasurer = textMeasurer,
        text = (speedGraphUseCaseState.maxValue * 0.8).toInt().toString(),
        Offset(
            speedGraphUseCaseState.marginText,
            1 * speedGraphUseCaseState.singleSlotHeight - speedGraphUseCaseState.mTextSize
        ),
        style = speedGraphUseCaseState.mTextStyle
    )

    //2nd line come here lets pick 60%
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.marginGraph,
            2 * speedGraphUseCaseState.singleSlotHeight
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            2 * speedGraphUseCaseState.singleSlotHeight
        ),
        strokeWidth = 2f
    )
    drawText(
        textMeasurer = textMeasurer,
        text = (speedGraphUseCaseState.maxValue * 0.6).toInt().toString(),
        Offset(
            speedGraphUseCaseState.marginText,
            2 * speedGraphUseCaseState.singleSlotHeight - speedGraphUseCaseState.mTextSize
        ),
        style = speedGraphUseCaseState.mTextStyle
    )
    //3rd line come here lets pick 40%
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.marginGraph,
            3 * speedGraphUseCaseState.singleSlotHeight
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            3 * speedGraphUseCaseState.singleSlotHeight
        ),
        strokeWidth = 2f
    )
    drawText(
        textMeasurer = textMeasurer,
        text = (speedGraphUseCaseState.maxValue * 0.4).toInt().toString(),
        Offset(
            speedGraphUseCaseState.marginText,
            3 * speedGraphUseCaseState.singleSlotHeight - speedGraphUseCaseState.mTextSize
        ),
        style = speedGraphUseCaseState.mTextStyle
    )
    //4th line come here lets pick 20%
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.marginGraph,
            4 * speedGraphUseCaseState.singleSlotHeight
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            4 * speedGraphUseCaseState.singleSlotHeight
        ),
        strokeWidth = 2f
    )
    drawText(
        textMeasurer = textMeasurer,
        text = (speedGraphUseCaseState.maxValue * 0.2).toInt().toString(),
        Offset(
            speedGraphUseCaseState.marginText,
            4 * speedGraphUseCaseState.singleSlotHeight - speedGraphUseCaseState.mTextSize
        ),
        style = speedGraphUseCaseState.mTextStyle
    )
    //5th line come here lets pick 0
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            speedGraphUseCaseState.marginGraph,
            5 * speedGraphUseCaseState.singleSlotHeight
        ),
        end = Offset(
            speedGraphUseCaseState.widthDivided * 3 + speedGraphUseCaseState.marginGraph,
            5 * speedGraphUseCaseState.singleSlotHeight
        ),
        strokeWidth = 2f
    )
    // The zero label is a fixed string rather than a computed value.
    drawText(
        textMeasurer = textMeasurer,
        " 0",
        Offset(
            speedGraphUseCaseState.marginText,
            5 * speedGraphUseCaseState.singleSlotHeight - speedGraphUseCaseState.mTextSize
        ),
        style = speedGraphUseCaseState.mTextStyle
    )

    //6th line come here lets pick a little bit lower offset to leave some space for the bottom text (which is the time)
    drawLine(
        color = onBackgroundVariantGray,
        start = Offset(
            0f,
            6 * speedGraphUseCaseState.singleSlotHeight
        ),
        end = Offset(
            size.width,
            6 * speedGraphUseCaseState.singleSlotHeight
        ),
        strokeWidth = 2f
    )
}

/**
 * Maps speedLimit onto the same scale as the grid, with maxValue at y = 0 and zero at 5 slot
 * heights. It draws a dashed red line there, plus a red rounded badge holding the number at the
 * left edge.
 */
private fun DrawScope.speedLimitLine(
    speedLimit: Int?,
    maxValue: Float,
    singleSlotHeight: Float,
    widthDivided: Float,
    marginGraph: Float,
    mTextSize: Float,
    marginText: Float,
    textMeasurer: TextMeasurer
) {
    if (speedLimit != null) {
        val ySpeedLimitUnstandarized = (maxValue - speedLimit)
        val yScaleFactor = (5 * singleSlotHeight) / maxValue
        // For example, with maxValue 100, singleSlotHeight 40 and a limit of 60: (100 - 60) * (200
        // / 100) = 80, which lands exactly on the 60% grid line. A limit above maxValue gives a
        // negative y, above the canvas.
        val ySpeedlimit = ySpeedLimitUnstandarized * yScaleFactor
        // The dash starts at a fixed x of 40px and runs to the right edge of the plot, with 10px
        // dashes and 10px gaps.
        drawLine(
            color = redLimit,
            start = Offset(
                (40).toFloat(),
                ySpeedlimit
            ),
            end = Offset(
                widthDivided * 3 + marginGraph,
                ySpeedlimit
            ),
            strokeWidth = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
        val textBackgroundColor = redLimit
        val textBackgroundSize = mTextSize * 2
        val textStyle = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // The badge is two text sizes wide and ten pixels taller than the text size, placed
        // vertically around the limit line, starting at x = 0.
        drawRoundRect(
            color = textBackgroundColor,
            topLeft = Offset(
                0f,
                ySpeedlimit - mTextSize / 2 - 8f
            ),
            size = Size(
               textBackgroundSize,
                mTextSize + 10f
            ),
            cornerRadius = CornerRadius(30f, 30f)
        )
        // The number is placed at the text margin, raised by two thirds of the text size so that
        // it overlaps the badge.
        drawText(
            textMeasurer = textMeasurer,
            text = speedLimit.toString(),
            topLeft = Offset(marginText, ySpeedlimit - (mTextSize / 1.5).toFloat())
            , style = textStyle
        )
    }
}

/**
 * Builds one smooth path through the points. Each point is used as a quadratic control point, and
 * the curve ends at the midpoint to the next point. An empty list yields an empty path.
 */
private fun DrawScope.graph(points: List<Offset>) {
    val path = Path()
    for (i in points.indices) {
        val point = points[i]
        // On the last index there is no next point, so the point itself is used, and the curve
        // finishes exactly on it.
        val nextPoint = points.getOrNull(i + 1) ?: points.last()
        if (i == 0) path.moveTo(point.x, point.y)
        val x1 = point.x
        val y1 = point.y
        val x2 = nextPoint.x
        val y2 = nextPoint.y
        // With points A(0,0) and B(10,20), the first step curves from A to (5,10) with control A.
        // The second step curves on to B with control B.
        path.quadraticTo(x1, y1, (x1 + x2) / 2, (y1 + y2) / 2)
    }

    drawPath(
        path = path,
        color = Color.Black,
        style = Stroke(
            width = 2.dp.toPx(),
            cap = StrokeCap.Round,
        )
    )
}

/**
 * Highlights each tag's time span as a full-height column from y = 0 to the baseline, then marks
 * each tag point with a ringed dot in the classification color.
 */
private fun DrawScope.tagAreas(
    listOfTagPoints: List<Offset>,
    eventClassification: EventClassificationForDetailView,
    listOfRectPoint: List<RectPoint>,
    singleSlotHeight: Float
) {
    // SrcIn paints the color only where earlier drawing already exists, so the grid, axis text and
    // curve inside the column take the classification color. The second rectangle then adds a 20%
    // alpha tint over the whole column.
    for (i in listOfRectPoint.indices) {
        //when BlendMode is applied, the colors that are being mixed are the new shape that is drawn and the previous shape that was drawn.
        drawRect(
            color = eventClassification.background,
            topLeft = Offset(
                listOfRectPoint[i].startX,
                0f
            ),
            size = Size(
                listOfRectPoint[i].endX - listOfRectPoint[i].startX,
                6 * singleSlotHeight
            ),
            blendMode = BlendMode.SrcIn
        )

        //then we add a translucent background
        drawRect(
            color = eventClassification.background.copy(alpha = 0.2f),
            topLeft = Offset(
                listOfRectPoint[i].startX,
                0f
            ),
            size = Size(
                listOfRectPoint[i].endX - listOfRectPoint[i].startX,
                6 * singleSlotHeight
            )
        )
    }

    // A 5dp dot in the classification color with a 2dp white dot on top, both centred on the tag
    // point.
    for (i in listOfTagPoints.indices) {
        //outer circle in the classification color with a white dot inside
        drawCircle(
            color = eventClassification.background,
            radius = 5.dp.toPx(),
            center = Offset(
                x = listOfTagPoints[i].x,
                y = listOfTagPoints[i].y
            )
        )
        drawCircle(
            color = Color.White,
            radius = 2.dp.toPx(),
            center = Offset(
                x = listOfTagPoints[i].x,
                y = listOfTagPoints[i].y
            )
        )
    }
}

/**
 * Draws the label box only for the tag whose index equals visibleLabel. The tag point, column and
 * label lists are all read with that same index, so they must line up one to one.
 */
private fun DrawScope.textBoxes(
    listOfTagPoints: List<Offset>,
    visibleLabel: Int?,
    listOfRectPoint: List<RectPoint>,
    singleSlotHeight: Float,
    eventClassification: EventClassificationForDetailView,
    heightDivider: Float,
    textHeight: Float,
    listOfTagsLabels: List<String>,
    textMeasurer: TextMeasurer
) {
    // Iterates tag points, while tap selection counts columns. An index valid in one list has to
    // be valid in the others.
    for (i in listOfTagPoints.indices) {
        //we want a square with text on top, but just if we want
        if (visibleLabel == i) {
            val textStyle = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            val textLayoutResult: TextLayoutResult =
                textMeasurer.measure(
                    AnnotatedString(listOfTagsLabels[i]),
                    textStyle
                )
            val textWidth = textLayoutResult.size.width.toFloat()
            val textHorizontalMargin = 40f
            // Adds 40px in total, or 20px on each side of the measured text.
            val totalBoxWidth = textWidth + textHorizontalMargin //agregar margenes
            // Semi-transparent vertical lines mark both edges of the selected tag's column.
            drawLine(
                color = eventClassification.background.copy(alpha = 0.5f),
                start = Offset(
                    listOfRectPoint[i].startX,
                    0f
                ),
                end = Offset(
                    listOfRectPoint[i].startX,
                    6 * singleSlotHeight
                ),
                strokeWidth = 4f
            )
            drawLine(
                color = eventClassification.background.copy(alpha = 0.5f),
                start = Offset(
                    listOfRectPoint[i].endX,
                    0f
                ),
                end = Offset(
                    listOfRectPoint[i].endX,
                    6 * singleSlotHeight
                ),
                strokeWidth = 4f
            )

            //label box above the tag point, clamped to the top of the canvas
            drawRoundRect(
                color = Color.Black,
                topLeft = Offset(
                    x = listOfTagPoints[i].x - totalBoxWidth / 2,
                    y = if (listOfTagPoints[i].y - 120f < 0) {
                        // The box is placed 120px above the tag point. If that would be off the
                        // top, it is pinned at y = 0; for example, a point at y = 90 gives 0
                        // rather than -30.
                        0f
                    } else {
                        listOfTagPoints[i].y - 120f
                    }
                ),
                size = Size(
                    width = totalBoxWidth,
                    height = heightDivider * 2 + textHeight
                ),
                cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
            )
            drawText(
                textMeasurer = textMeasurer,
                text = listOfTagsLabels[i],
                topLeft = Offset(
                    x = listOfTagPoints[i].x - textWidth / 2,
                    y = if (listOfTagPoints[i].y - 120f < 0) {
                        // The text follows the same clamping as the box, offset by heightDivider
                        // minus 8px from the box top. It is centred on the tag point using its
                        // measured width.
                        0f + heightDivider - 8f
                    } else {
                        listOfTagPoints[i].y - 120f + heightDivider - 8f
                    }
                ),
                style = textStyle
            )
        }
    }
}


/**
 * Draws the playback marker: a blue vertical line at the current fraction of the plot width. Below
 * the baseline it adds a white box with a blue outline, a triangular pointer and the clock time of
 * the current position.
 */
private fun DrawScope.progressBarWithIndicator(
    currentPositionPercent: Float?,
    marginGraph: Float,
    singleSlotHeight: Float,
    heightDivider: Float,
    textHeight: Float,
    currentPosition: Long?,
    startTimeLocale: Date,
    textMeasurer: TextMeasurer

) {
    // currentPositionPercent is used as a fraction of the plot width, with 0 at the left margin
    // and 1 at the right.
    if (currentPositionPercent != null && currentPosition != null) {
        val textStyle = TextStyle(
            color = primaryBlue,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        val etSeconds = Date()
        // currentPosition is added directly to the start time's milliseconds, so it is read as
        // milliseconds.
        etSeconds.time =
            startTimeLocale.time + currentPosition
        val tagString: String =
            DateTimeStringUtils.getTimeFormattedForGraph(etSeconds)

        val textLayoutResult: TextLayoutResult =
            textMeasurer.measure(
                AnnotatedString(tagString),
                textStyle
            )
        val textWidth = textLayoutResult.size.width.toFloat().coerceAtLeast(0f)
        val boxHorizontalPadding = 40f
        val totalBoxWidth = textWidth + boxHorizontalPadding //agregar margenes

        val textBottomMargin =
            heightDivider //margin to set from bottom of the progress bar to the text

        val xMiss = (size.width.coerceAtLeast(0f) - marginGraph * 2)
        val finalxMiss = currentPositionPercent
        // For example, with a width of 1000, a margin of 88 and a fraction of 0.5: 88 + 824 * 0.5
        // = 500.
        val mPlayerViewX = (marginGraph + xMiss * finalxMiss)

        //this is the vertical line
        drawLine(
            color = primaryBlue,
            start = Offset(mPlayerViewX, 0f),
            end = Offset(mPlayerViewX, 6 * singleSlotHeight),
            strokeWidth = 4f
        )

        //text Background with backgroundColor and border
        drawRect(
            color = Color.White,
            topLeft = Offset(
                x = mPlayerViewX - totalBoxWidth / 2,
                y = 6 * singleSlotHeight
            ),
            size = Size(totalBoxWidth, heightDivider * 2 + textHeight)
        )
        // Drawn after the white fill, so the blue 4px outline sits on top of the box edge.
        drawRect(
            color = primaryBlue,
            topLeft = Offset(
                x = mPlayerViewX - totalBoxWidth / 2,
                y = 6 * singleSlotHeight
            ),
            size = Size(totalBoxWidth, heightDivider * 2 + textHeight),
            style = Stroke(
                width = 4f,
                miter = 15.dp.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(4.dp.toPx()),
            )
        )

        //triangle Outer
        drawPath(
            Path().apply {
                // The outer blue triangle's tip is 26px above the baseline and its base is 52px
                // wide, just below the baseline.
                moveTo(
                    mPlayerViewX,
                    6 * singleSlotHeight - 26f
                )
                lineTo(x = mPlayerViewX + 26f, y = 6 * singleSlotHeight + 2f)
                lineTo(x = mPlayerViewX - 26f, y = 6 * singleSlotHeight + 2f)
            },
            color = primaryBlue
        )

        //triangle Inner
        drawPath(
            Path().apply {
                // The smaller white triangle is drawn inside the blue one, 6px lower and 44px
                // wide, which leaves a blue outlined arrow pointing up from the box.
                moveTo(
                    mPlayerViewX,
                    6 * singleSlotHeight - 20f
                )
                lineTo(x = mPlayerViewX + 22f, y = 6 * singleSlotHeight + 6f)
                lineTo(x = mPlayerViewX - 22f, y = 6 * singleSlotHeight + 6f)
            },
            color = Color.White
        )

        // The text is centred on the marker but clamped so that it never starts left of x = 0. It
        // sits heightDivider below the baseline.
        drawText(
            textMeasurer = textMeasurer,
            text = tagString,
            topLeft = Offset(
                x = (mPlayerViewX - textWidth / 2).coerceAtLeast(0f),
                y = (6 * singleSlotHeight + textBottomMargin)
            ), style = textStyle
        )
    }
}
