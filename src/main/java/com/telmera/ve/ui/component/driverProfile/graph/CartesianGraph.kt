/*
 * Draws a chart background: solid horizontal grid lines with numeric labels in a strip on the
 * right, a dashed line at the right edge of the plot area, and dashed vertical lines with text
 * labels at chosen positions. CartesianGraph remembers a draw lambda keyed on its inputs and hands
 * it to drawWithCache on a Spacer of fixed aspect ratio. The lambda's body derives sizes from the
 * current canvas, and drawCartesianGrid does the drawing on each draw pass. Only the width minus
 * one eleventh is plot area; the rest holds the y labels.
 */
package com.telmera.ve.ui.component.driverProfile.graph

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.unselectedFeedbackComponent

@Composable
fun CartesianGraph(
    modifier: Modifier = Modifier,
    yAxisValue: List<Long>,
    xAxisMax: Int,
    xAxisValue: List<Pair<Int, String>>
) {
    val textMeasurer = rememberTextMeasurer()

    // A new lambda instance is created only when one of these keys changes, so recompositions with
    // the same data keep the existing draw cache.
    val drawGraph: CacheDrawScope.() -> DrawResult = remember(
        yAxisValue,
        xAxisMax,
        textMeasurer,
        xAxisValue
    ) {
        {
            val textStyle = TextStyle(
                color = unselectedFeedbackComponent,
                fontSize = 12.sp,
                background = Color.White,
                textAlign = TextAlign.Center
            )

            // This is the font size, not a measured text height; it is used to roughly center y
            // labels on their lines and to lift x labels off the bottom edge.
            val textSizePx = 12.sp.toPx()
            val paddingPx = 4.dp.toPx()
            val strokeWidthPx = 1.dp.toPx()
            val gridEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

            // For a width of 330 px this reserves 30 px and leaves a 300 px plot area, with the y
            // labels drawn to its right.
            val startPadding = size.width / 11
            val graphWidth = size.width - startPadding

            onDrawBehind {
                drawCartesianGrid(
                    yAxisValue = yAxisValue,
                    graphWidth = graphWidth,
                    strokeWidthPx = strokeWidthPx,
                    pathEffect = gridEffect,
                    xAxisValue = xAxisValue,
                    xAxisMax = xAxisMax,
                    paddingPx = paddingPx,
                    textSizePx = textSizePx,
                    textMeasurer = textMeasurer,
                    textStyle = textStyle
                )
            }
        }
    }

    // Height follows from width, so a 340 px wide graph is 250 px tall.
    Spacer(
        modifier = modifier
            .aspectRatio(1.36f)
            .drawWithCache(drawGraph)
    )
}

private fun DrawScope.drawCartesianGrid(
    yAxisValue: List<Long>,
    graphWidth: Float,
    strokeWidthPx: Float,
    pathEffect: PathEffect,
    xAxisValue: List<Pair<Int, String>>,
    xAxisMax: Int,
    paddingPx: Float,
    textSizePx: Float,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle
) {

    val yAxisHeight = size.height
    //Draw the Y axis labels and grid lines
    val yTotalUnits = yAxisValue.size
    // The height is split into five units, and each value gets a line at index times one unit from
    // the top. With a 250 px height a unit is 50 px, so six values land at 0 to 250. With exactly
    // three values the step doubles, giving lines at 0, 100 and 200.
    val yUnitHeight = yAxisHeight / 5
    repeat(yTotalUnits) { index ->
        val yOffset = if (yAxisValue.size == 3) {
            yUnitHeight * 2 * index
        } else yUnitHeight * index

        drawLine(
            color = infoButtonGrey,
            start = Offset(0f, yOffset),
            end = Offset(graphWidth, yOffset),
            strokeWidth = strokeWidthPx
        )

        // The first value in the list is labeled at the top line, and later values are labeled
        // further down.
        drawText(
            textMeasurer = textMeasurer,
            text = yAxisValue[index].toString(),
            topLeft = Offset(
                x = graphWidth + paddingPx,
                y = yOffset - textSizePx / 2
            ),
            style = textStyle
        )
    }

    //Draw the vertical line at the end of the graph area
    drawLine(
        color = infoButtonGrey,
        start = Offset(graphWidth, 0f),
        end = Offset(graphWidth, yAxisHeight),
        strokeWidth = strokeWidthPx,
        pathEffect = pathEffect
    )


    //Draw the X axis labels and grid lines
    val xOffsetStep = graphWidth / xAxisMax
    // Each pair's first value is a position in units of graphWidth / xAxisMax. For example, a 300
    // px plot with xAxisMax 30 puts position 10 at x = 100.
    repeat(xAxisValue.size) { index ->
        val xOffset = xOffsetStep * xAxisValue[index].first
        drawLine(
            color = infoButtonGrey,
            start = Offset(xOffset, 0f),
            end = Offset(xOffset, yAxisHeight),
            strokeWidth = strokeWidthPx,
            pathEffect = pathEffect
        )

        // A list with a single entry gets no x label at all. Every drawn label sits paddingPx to
        // the right of its line and textSizePx above the bottom edge.
        if (index == 0) {
            //Only draw the first label when the second value is greater than 6
            if (xAxisValue.size > 1 && xAxisValue[1].first > 6) {
                drawText(
                    textMeasurer = textMeasurer,
                    text = xAxisValue[index].second,
                    topLeft = Offset(
                        x = xOffset + paddingPx,
                        y = yAxisHeight - textSizePx
                    ),
                    style = textStyle
                )
            }
        } else {
            drawText(
                textMeasurer = textMeasurer,
                text = xAxisValue[index].second,
                topLeft = Offset(
                    x = xOffset + paddingPx,
                    y = yAxisHeight - textSizePx
                ),
                style = textStyle
            )
        }

    }
}
