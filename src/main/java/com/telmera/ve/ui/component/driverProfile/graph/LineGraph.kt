/*
 * Draws an animated line chart of values placed on a day grid, revealed from left to right. Each
 * position's x comes from its start day and day span, and its y from its value scaled against
 * maxValue. A null value breaks the line into separate segments. The reveal restarts whenever
 * positions changes, and it clips both the line segments and the point markers; the marker at
 * selectedIndex is drawn filled instead of hollow.
 */
package com.telmera.ve.ui.component.driverProfile.graph

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.copy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.driverProfile.model.PositionValue
import com.telmera.ve.ui.theme.primaryBlue

@Composable
fun LineGraph(
    modifier: Modifier = Modifier,
    maxValue: Long,
    totalDays: Int,
    positions: List<PositionValue>,
    selectedIndex: Int?
) {
    // Reveal progress from 0 to 1, kept across recompositions; it sets the right edge of every
    // clip below.
    val percentage = remember { Animatable(0f) }
    // Keyed on positions, so a new list snaps back to 0 and replays the 1500 ms reveal.
    LaunchedEffect(positions) {
        percentage.snapTo(0f)
        percentage.animateTo(1f, animationSpec = tween(durationMillis = 1500, easing = EaseInOut))
    }
    Spacer(
        modifier = modifier
            .aspectRatio(1.36f)
            .drawWithCache {

                // Calculate offset and required dimensions.
                val dayWidth = (size.width / 11)
                // One eleventh of the width is left free on the right; e.g. a 1100 px canvas gives
                // dayWidth 100 and a plot width of 1000.
                val width = size.width - dayWidth
                // Only the top four fifths hold the plot, so a value equal to maxValue reaches y =
                // 0.
                val height = size.height / 5 * 4
                val axisOffset = 16.dp.toPx()
                onDrawBehind {
                    // Pixels per day; e.g. a width of 1000 and 10 totalDays give 100 px per day.
                    val columnWidth = width / totalDays
                    val heightPercentage = height / maxValue

                    val paths = mutableListOf<Path>()
                    var path = Path()

                    positions.forEachIndexed { index, position ->

                        // A missing value ends the current segment instead of drawing the line down to 0
                        if (position.value == null && !path.isEmpty) {
                            // Only a non-empty path is stored, so a run of consecutive nulls adds
                            // a single break.
                            paths.add(path.copy())
                            path = Path()
                        }
                        position.value?.let {

                            // A point sits at the middle of its span; e.g. startDay 2,
                            // numberOfDays 3 and 100 px columns give x = 350, and value 50 of
                            // maxValue 100 with a height of 800 gives y = 400.
                            val entryWidth = position.numberOfDays * columnWidth
                            val startingPoint = position.startDay * columnWidth
                            val entryHeight = it * heightPercentage

                            // The first value after a break starts a new segment; the lineTo to
                            // the same point then adds a zero-length piece.
                            if (path.isEmpty) {
                                path.moveTo(
                                    entryWidth / 2 + startingPoint,
                                    height - entryHeight,
                                )
                            }

                            path.lineTo(
                                startingPoint + entryWidth / 2,
                                height - entryHeight,
                            )
                        }
                    }
                    // The last segment is added even when empty, such as after a trailing null,
                    // and an empty path draws nothing.
                    paths.add(path.copy())

                    paths.forEach { path ->
                        clipRect(right = size.width * percentage.value) {
                            drawPath(
                                path = path,
                                color = primaryBlue,
                                style = Stroke(
                                    width = 2.dp.toPx(),
                                    cap = StrokeCap.Square,
                                ),
                            )
                        }
                    }

                    // Markers are drawn in a second pass, after every line, so they sit on top of
                    // the lines.
                    positions.forEachIndexed { index, position ->
                        position.value?.let {

                            val entryWidth = position.numberOfDays * columnWidth
                            val startingPoint = position.startDay * columnWidth
                            val entryHeight = it * heightPercentage

                            // A negative top lets markers near the top edge extend above the
                            // canvas without being cut.
                            clipRect(
                                top = -axisOffset,
                                right = size.width * percentage.value,
                            ) {
                                drawCircle(
                                    color = primaryBlue,
                                    radius = 6.dp.toPx(),
                                    center = Offset(
                                        startingPoint + entryWidth / 2,
                                        height - entryHeight,
                                    ),
                                )
                                // The index counts null entries too, because it comes from the
                                // full positions list.
                                drawCircle(
                                    color = if (selectedIndex == null || selectedIndex != index) Color.White else primaryBlue,
                                    radius = 4.dp.toPx(),
                                    center = Offset(
                                        startingPoint + entryWidth / 2,
                                        height - entryHeight,
                                    ),
                                )
                            }
                        }
                    }
                }
            },
    )
}
