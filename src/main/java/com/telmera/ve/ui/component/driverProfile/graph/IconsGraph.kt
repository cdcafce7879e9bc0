/*
 * Draws a timeline strip for driver-profile positions at a fixed 1.36 aspect ratio, with no
 * content of its own beyond what it paints. The layout sizes are computed inside drawWithCache, so
 * they are recomputed only when the size changes. The draw lambda then walks the positions in list
 * order and maps each one's startDay and numberOfDays onto a horizontal span of the score area.
 * For each position it may shade that column, place up to three 16dp icons in a row below the
 * area, and overlay a highlight when the index matches highlightedIndex.
 */
package com.telmera.ve.ui.component.driverProfile.graph

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.PositionValue
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.inlineMessageWarning

@Composable
fun IconsGraph(
    modifier: Modifier = Modifier,
    totalDays: Int,
    positions: List<PositionValue>,
    showNotAccurateMarker: Boolean,
    highlightedIndex: Int? = null
) {
    val discretionRequiredIconPainter: Painter =
        painterResource(R.drawable.driver_profile_discretion_required)
    val haveBeenCoached: Painter =
        painterResource(R.drawable.driver_profile_coached_graph)
    val getNotEnoughDataIcon: Painter =
        painterResource(R.drawable.inline_message_warning)

    Spacer(
        modifier = modifier
            .aspectRatio(1.36F)
            .drawWithCache {
                // The score area starts at x 0 and takes ten elevenths of the width, so the
                // rightmost eleventh stays blank. It takes the top four fifths of the height, and
                // the bottom fifth holds the icon row.
                val subsceneWidth = size.width / 11
                val scoreSceneWidth = size.width - subsceneWidth
                val scoreSceneHeight = size.height / 5 * 4
                // This is the icon edge length. The icon row's top is scoreSceneHeight plus
                // minMarginSx, because the two centerDiscretion terms in each vertical offset
                // cancel out.
                val centerDiscretion = 16.dp.toPx()
                val minMarginSx = 8.dp.toPx()
                val spaceInCircle = 2.dp.toPx()

                onDrawBehind {
                    var c = 0
                    val positionSize = positions.size
                    while (c < positionSize) {
                        // Example: a 1000px score area with totalDays 30 gives about 33.3px per
                        // day, so startDay 6 and numberOfDays 3 become offsetX 200 and boxWidth
                        // 100.
                        val dayWidthInPixel = scoreSceneWidth / totalDays
                        val boxWidth = dayWidthInPixel * positions[c].numberOfDays
                        val offsetX = dayWidthInPixel * positions[c].startDay

                        // Counts the icons this position will draw, one per condition below. A
                        // lone icon stays centred, while two or more get the sideways shift.
                        var elementForScene: Int =
                            if (positions[c].isNotAccurate && positions[c].value == null) 1 else 0

                        if (positions[c].haveCoached) elementForScene += 1
                        if (positions[c].isNotAccurate && showNotAccurateMarker) elementForScene += 1
                        // Shift icons sideways so that several icons of the same position don't overlap
                        val moveForOtherIcon = if (elementForScene > 1) { 6.dp.toPx() } else { 0f }

                        // Having no value while marked not accurate fills the column with the
                        // warning colour. The warning icon below it sits in the right-shifted
                        // slot.
                        if (positions[c].isNotAccurate && positions[c].value == null) {
                            drawRect(
                                color = inlineMessageWarning,
                                topLeft = Offset(offsetX, 0f),
                                size = Size(boxWidth, scoreSceneHeight)
                            )

                            translate(
                                top = scoreSceneHeight + centerDiscretion - centerDiscretion + minMarginSx,
                                left = offsetX + (boxWidth / 2) - (centerDiscretion / 2) + moveForOtherIcon
                            ) {
                                with(getNotEnoughDataIcon) {
                                    draw(size = Size(centerDiscretion, centerDiscretion))
                                }
                            }
                        }

                        if (positions[c].haveCoached) {
                            // The coached icon takes the left-shifted slot. With the sample box,
                            // left is 250px minus 8dp, which centres the 16dp icon under the
                            // column before the shift is applied.
                            translate(
                                top = scoreSceneHeight + centerDiscretion - centerDiscretion + minMarginSx,
                                left = offsetX + (boxWidth / 2) - (centerDiscretion / 2) - moveForOtherIcon
                            ) {
                                with(haveBeenCoached) {
                                    draw(size = Size(centerDiscretion, centerDiscretion))
                                }
                            }
                        }
                        if (positions[c].isNotAccurate && showNotAccurateMarker) {
                            // A white disc 2dp larger on each side is drawn first, so the
                            // black-tinted icon sits on a solid background. It shares the
                            // right-shifted slot with the warning icon.
                            drawOval(
                                Color.White,
                                Offset(
                                    (offsetX + (boxWidth / 2) - (centerDiscretion / 2) + moveForOtherIcon - spaceInCircle),
                                    (scoreSceneHeight + centerDiscretion - centerDiscretion + minMarginSx - spaceInCircle)
                                ),
                                Size(centerDiscretion + 2 * spaceInCircle, centerDiscretion + 2 * spaceInCircle)
                            )
                            translate(
                                top = scoreSceneHeight + centerDiscretion - centerDiscretion + minMarginSx,
                                left = offsetX + (boxWidth / 2) - (centerDiscretion / 2) + moveForOtherIcon
                            ) {
                                with(discretionRequiredIconPainter) {
                                    draw(size = Size(centerDiscretion, centerDiscretion), colorFilter = ColorFilter.tint(Color.Black))
                                }
                            }
                        }

                        // This is drawn after everything else for the position, so it paints over
                        // any warning fill in that column. It covers only the score area, not the
                        // icon row.
                        if (highlightedIndex != null && c == highlightedIndex) {
                            drawRect(
                                color = backgroundVariantGray,
                                topLeft = Offset(offsetX, 0f),
                                size = Size(boxWidth, scoreSceneHeight)
                            )
                        }
                        c += 1
                    }
                }
            }
    )
}
