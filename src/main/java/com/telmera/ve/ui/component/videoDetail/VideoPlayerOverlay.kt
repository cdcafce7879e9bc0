/*
 * Draws a frame's bounding boxes over a video player, scaled to the overlay's measured size and
 * flipped horizontally when mirrored, and shows a headway label for each box that carries one. The
 * outer Box reports its size into state on layout, and the derived width and height stay null
 * until that size is positive, so nothing is drawn before a real size is known. Each tagged box
 * gets its own full-size Canvas, and boxes tagged "tailgating" get a red outline and the
 * over-limit label surface.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.telmera.ve.R
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.ui.theme.primaryBlue
import com.telmera.ve.ui.theme.speedOverLimitSurface
import com.telmera.ve.ui.theme.speedSurface
import java.util.Locale

@Composable
fun VideoPlayerOverlay(
    modifier: Modifier = Modifier,
    currentOverlayProgress: Frame,
    mirrored: Boolean,
    initialSize: IntSize = IntSize.Zero,
) {
    // Seeding the state with initialSize lets a caller that already knows the size draw on the
    // first composition; later layouts overwrite it.
    var canvasSize by remember { mutableStateOf(initialSize) }

    Box(
        modifier = modifier
            .onGloballyPositioned { canvasSize = it.size },
        contentAlignment = Alignment.TopStart
    ) {
        // takeIf turns a zero width into null, so the default IntSize.Zero suppresses all drawing
        // until layout reports a size.
        val width by remember { derivedStateOf { canvasSize.width.takeIf { it > 0 } } }
        val height by remember { derivedStateOf { canvasSize.height.takeIf { it > 0 } } }

        currentOverlayProgress.bBoxes?.forEach { bBox ->
            if (bBox.tags != null && width != null && height != null) {
                Canvas(
                    modifier = Modifier.matchParentSize()
                ) {
                    // Box values are fractions of the overlay size
                    val rectWidth = (bBox.width?.toFloat() ?: 0f) * width!!

                    val rectHeight = (bBox.height?.toFloat() ?: 0f) * height!!

                    // A missing fraction falls back to 0, so a box missing xMin starts at the left
                    // edge.
                    val rectStartXPct = bBox.xMin?.toFloat() ?: 0f
                    var rectStartX = rectStartXPct * width!!

                    val rectStartYPct = bBox.yMin?.toFloat() ?: 0f
                    val rectStartY = rectStartYPct * height!!

                    if (mirrored) {
                        // Reflects the box about the vertical centre: with width 1000, xMin 0.1
                        // (100 px) and box width 200, the left edge becomes 1000 - 100 - 200 =
                        // 700.
                        rectStartX = width!! - rectStartX - rectWidth
                    }
                    drawRect(
                        color = if (bBox.tags.contains("tailgating"))
                            Color.Red
                        else primaryBlue,
                        topLeft = Offset(rectStartX, rectStartY),
                        size = Size(
                            width = rectWidth,
                            height = rectHeight,
                        ),
                        style = Stroke(width = 5f)
                    )
                }

                // The label sits at the overlay's top end, not next to its box, and shows headway
                // with two decimals in the default locale.
                bBox.details?.headway?.let { headway ->
                    VideoPlayerLabel(
                        modifier = Modifier.align(Alignment.TopEnd),
                        text = stringResource(R.string.label_headway, "%.2f".format(Locale.getDefault(), headway)),
                        color = if (bBox.tags.contains("tailgating")) speedOverLimitSurface else speedSurface
                    )
                }
            }
        }
    }
}
