/*
 * Draws a graph overlay that picks a week from the pointer and marks the highlighted one with a
 * vertical line. Taps, presses and horizontal drags store the pointer's x in state. The draw pass
 * maps that x to the position whose day range contains it and writes the result to clickedIndex.
 * An effect keyed on clickedIndex forwards it to onWeekSelectedChange. The highlighted position's
 * line is revealed top-down by a clip that grows with an animation, which restarts whenever
 * positions changes.
 */
package com.telmera.ve.ui.component.driverProfile.graph

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.driverProfile.model.PositionValue
import com.telmera.ve.ui.theme.HighlightedGraphGrey

@Composable
fun HighlightGraph(
    modifier: Modifier = Modifier,
    yScale: Long,
    dayCount: Int,
    positions: List<PositionValue>,
    highlightedIndex: Int?,
    selectedIndex: Int? = null,
    clearOnOverflow: Boolean = true,
    onWeekSelectedChange: (Int?) -> Unit,
) {
    // Pointer x in pixels, null until the first touch; onDrawBehind reads it, so each update
    // redraws and re-runs the hit test.
    var highlightedOffsetX: Float? by remember { mutableStateOf(null) }
    // Set only inside the draw pass; a reassignment to the same index does not re-trigger the
    // effect below.
    var clickedIndex: Int? by remember { mutableStateOf(null) }
    val animationProgress = remember { Animatable(0f) }

    // Each new positions list snaps progress to 0, then eases it to 1 over 500 ms, restarting the
    // reveal clip used below.
    LaunchedEffect(positions) {
        animationProgress.snapTo(0f)

        animationProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 500, easing = EaseOut),
        )
    }

    // Fires once per distinct value, including a change back to null, so the caller also hears
    // when the selection clears.
    LaunchedEffect(clickedIndex) {
        onWeekSelectedChange(clickedIndex)
    }

    Spacer(
        modifier
            .aspectRatio(1.36f)
            .pointerInput(Unit) {
                detectTapGestures(
                    onPress = { highlightedOffsetX = it.x },
                    onTap = { highlightedOffsetX = it.x },
                )
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragStart = { offset -> highlightedOffsetX = offset.x },
                    onHorizontalDrag = { change, _ -> highlightedOffsetX = change.position.x },
                )
            }.drawWithCache {
                // The right eleventh of the width is not part of the graph; for example, width
                // 1100 gives graphWidth 1000.
                val historyWidth = size.width / 11
                val graphWidth = size.width - historyWidth

                // The height is split into five bands and the graph uses the top four; for
                // example, height 500 gives graphHeight 400.
                val spacing = size.height / 5
                val graphHeight = spacing * 4

                val strokeWidth = 2.dp.toPx()

                val strokeInset = 16.dp.toPx()

                onDrawBehind {
                    // dayCount must be above zero for day positions to be finite.
                    val daySpacing = graphWidth / dayCount

                    // A touch right of the graph area clears the selection when clearOnOverflow is
                    // set; the first check is already implied by the second.
                    if (((highlightedOffsetX ?: 0f) > 0f) && ((highlightedOffsetX ?: 0f) > graphWidth) && clearOnOverflow) {
                        clickedIndex = null
                    }

                    positions.indices.forEach { i ->
                        val normalizedValue = positions[i]
                        // With daySpacing 10, startDay 7 and numberOfDays 7, the span runs from x
                        // 70 to 140.
                        val spacingX = normalizedValue.numberOfDays * daySpacing

                        // Pixels per unit of value; yScale must be non-zero.
                        val spacingY = (graphHeight / yScale)

                        val rounding = normalizedValue.startDay * daySpacing

                        val roundingX = rounding
                        val roundingMaxX = roundingX + spacingX

                        // Both bounds are inclusive, so a touch on a shared edge matches two spans
                        // and the later index wins. When i equals selectedIndex, clickedIndex
                        // keeps its earlier value.
                        if (((highlightedOffsetX ?: 0f) >= roundingX) && (highlightedOffsetX != null)) {
                            if (((highlightedOffsetX ?: 0f) <= roundingMaxX) && (highlightedOffsetX != null)) {
                                if (selectedIndex == null || i != selectedIndex) {
                                    clickedIndex = i
                                }
                            }
                        }

                        if (highlightedIndex != null && i == highlightedIndex) {
                            // A null value is drawn at the height of one unit.
                            val positionHeight = normalizedValue.value?.times(spacingY) ?: spacingY
                            val visibleHeight = size.height * animationProgress.value
                            val centerX = rounding + (spacingX / 2)

                            val ctx = drawContext

                            val previousSize = ctx.size

                            // Saving and restoring in finally keeps the clip from leaking into
                            // later iterations, even if drawLine throws.
                            ctx.canvas.save()

                            try {
                                // The top is extended by strokeInset so the part of the line above
                                // the graph stays visible.
                                ctx.transform.clipRect(
                                    left = 0f,
                                    top = -strokeInset,
                                    right = size.width,
                                    bottom = visibleHeight,
                                    clipOp = ClipOp.Intersect,
                                )

                                // The line runs from above the top down to the value's y,
                                // graphHeight minus positionHeight.
                                drawLine(
                                    color = HighlightedGraphGrey,
                                    start = Offset(centerX, -strokeInset),
                                    end = Offset(centerX, graphHeight - positionHeight),
                                    strokeWidth = strokeWidth,
                                )
                            } finally {
                                ctx.canvas.restore()
                                ctx.size = previousSize
                            }
                        }
                    }
                }
            },
    )
}
