/*
 * Draws a dashed trend line that is revealed from left to right by an animation. DotLineGraph runs
 * an Animatable from 0 to 1 each time the score list changes. It also remembers a cached draw
 * lambda that sizes the plot area and calls drawTrendLines. drawTrendLines joins the entries that
 * have a trend value into polylines, starting a new segment wherever a value is null. It then
 * clips each segment to the animated fraction of the width. The progress is read only inside the
 * draw phase, so animation frames redraw the graph without rebuilding the cache.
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
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.copy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.driverProfile.model.SafetyScoreGraphValue

@Composable
fun DotLineGraph(
    modifier: Modifier = Modifier,
    maxValue: Long,
    totalDays: Int,
    safetyScoreValues: List<SafetyScoreGraphValue>,
) {
    // Holds the reveal progress, from 0 (hidden) to 1 (fully shown), across recompositions.
    val animatable = remember { Animatable(0f) }

    // Launch the animation whenever the data changes
    LaunchedEffect(safetyScoreValues) {
        // Snapping to 0 first makes every new data set replay from empty. When the key changes,
        // LaunchedEffect cancels any animation still running.
        animatable.snapTo(0f) // Reset the graph to 0 for re-drawing
        animatable.animateTo(
            targetValue = 1f, // Animate to full value
            animationSpec = tween(
                durationMillis = 1500,
                easing = EaseInOut
            )
        )
    }

    val drawGraph: CacheDrawScope.() -> DrawResult = remember(
        totalDays,
        maxValue,
        safetyScoreValues,
        animatable
    ) {
        {
            val startPadding = size.width / 11
            val graphWidth = size.width - startPadding
            // Leaves the bottom fifth free. For a 250 px height the plot is 200 px, the same as
            // four of the height / 5 units that CartesianGraph uses at that size.
            val graphHeight = size.height / 5 * 4

            //Draw the safety score trend line
            onDrawBehind {
                drawTrendLines(
                    graphWidth = graphWidth,
                    totalDays = totalDays,
                    graphHeight = graphHeight,
                    maxValue = maxValue,
                    safetyScoreValues = safetyScoreValues,
                    animatable = animatable
                )
            }
        }
    }


    Spacer(
        modifier = modifier
            .aspectRatio(1.36f)
            .drawWithCache(drawGraph)
    )
}

private fun DrawScope.drawTrendLines(
    graphWidth: Float,
    totalDays: Int,
    graphHeight: Float,
    maxValue: Long,
    safetyScoreValues: List<SafetyScoreGraphValue>,
    animatable: Animatable<Float, *>
) {
    // For example, a 300 px width over 30 days gives 10 px per day, and a 200 px height with
    // maxValue 100 gives 2 px per score point.
    val stepX = graphWidth / totalDays
    val yOffsetStep = graphHeight / maxValue
    var path = Path()
    val drawnPath = mutableListOf<Path>()

    repeat(safetyScoreValues.size) { index ->

        //If no trend line value is found and the path is not empty, keep the current segment and start a new one
        if (safetyScoreValues[index].trendLineValue == null && !path.isEmpty) {
            drawnPath.add(path.copy())
            path = Path()
        }

        //Extend the trend line
        if (safetyScoreValues[index].trendLineValue != null) {
            //Calculate the x and y coordinates for the each score value
            val xOffSet = stepX * safetyScoreValues[index].positionValue.numberOfDays
            val xPosition = stepX * safetyScoreValues[index].positionValue.startDay

            val yOffset = yOffsetStep * safetyScoreValues[index].trendLineValue!!

            // The first point of a segment only moves the pen there; later points draw lines to
            // it.
            if (path.isEmpty) {
                path.moveTo(
                    x = xOffSet / 2 + xPosition,
                    y = graphHeight - yOffset
                )
            }
            path.lineTo(
                x = xPosition + xOffSet / 2,
                y = graphHeight - yOffset
            )
        }
    }

    // The last segment is added without a check; if it is empty, it draws nothing.
    drawnPath.add(path.copy())

    // The clip uses the full canvas width, so a progress of 0.5 on a 340 px canvas shows
    // everything left of x = 170.
    drawnPath.forEach {
        // Clip the canvas to show the path progressively
        clipRect(
            left = 0f,
            top = 0f,
            right = size.width * animatable.value,
            bottom = size.height,
            clipOp = ClipOp.Intersect
        ) {
            drawPath(
                path = it,
                color = Color.Black,
                style = Stroke(
                    width = 2.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                )
            )
        }

    }
}
