/*
 * Draws an animated stacked bar chart on a Spacer with a fixed aspect ratio. Each bar is placed
 * across by its start day and day count, and stacked upward from the graph's bottom in minor,
 * moderate, major and critical segments scaled against maxValue. A progress value restarts
 * whenever bars changes, and drawing reads it to reveal the chart from the bottom up over one
 * second.
 */
package com.telmera.ve.ui.component.driverProfile.graph

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp

import com.telmera.ve.data.network.driverProfile.model.BarValue
import com.telmera.ve.ui.theme.eventCritical
import com.telmera.ve.ui.theme.eventMajor
import com.telmera.ve.ui.theme.eventMinor
import com.telmera.ve.ui.theme.eventModerate

/**
 * Bar graph
 *
 * @param modifier Modifiers to apply to the graph container.
 * @param maxValue Maximum value of the y axis.
 * @param totalDays The total number of days that will be displayed.
 * @param bars List of bar to display.
 */
@Composable
fun BarsGraph(
  modifier: Modifier = Modifier,
  maxValue: Long,
  totalDays: Int,
  bars: List<BarValue>,
) {
  // Remembered so progress survives recomposition; reading its value inside the draw block makes
  // each animation frame redraw the bars.
  val animationProgress = remember { Animatable(0f) }

  // Keyed on bars, so a new list snaps back to zero and replays the reveal.
  LaunchedEffect(bars) {
    animationProgress.snapTo(0f)
    animationProgress.animateTo(1f, tween(1000, easing = EaseOut))
  }

  Spacer(
    modifier = modifier
      .aspectRatio(17f / 12.5f)
      .drawWithCache {
        // Bars use the width minus one eleventh and four fifths of the height
        val graphWidth = size.width - size.width / 11
        val graphHeight = size.height / 5 * 4
        // For example, a width of 1100 px gives a graphWidth of 1000, and 25 days gives 40 px per
        // day.
        val pixelsPerDay = graphWidth / totalDays
        // Long divides into Float here; a height of 500 gives 400, and maxValue 20 gives 20 px per
        // event.
        val pixelsPerValue = graphHeight / maxValue

        // Applied on both sides of a bar, so each drawn bar is widthPx minus twice this padding.
        val barPaddingPx = when (bars.size) {
          4 -> 12.dp.toPx()
          else -> 4.dp.toPx()
        }

        onDrawBehind {
          // Difference hides everything from the top down to this bottom edge: at progress 0 all
          // is hidden, and at 0.5 only the lower half shows.
          clipRect(
            bottom = size.height - size.height * animationProgress.value,
            right = size.width,
            clipOp = ClipOp.Difference,
          ) {
            bars.forEach { value ->
              val widthPx = value.positionValue.numberOfDays * pixelsPerDay
              val leftPx = value.positionValue.startDay * pixelsPerDay

              val minorPx = value.minor * pixelsPerValue
              val moderatePx = value.moderate * pixelsPerValue
              val majorPx = value.major * pixelsPerValue
              val criticalPx = value.critical * pixelsPerValue

              drawRect(
                color = eventMinor,
                topLeft = Offset(leftPx + barPaddingPx, graphHeight - minorPx),
                size = Size(widthPx - 2 * barPaddingPx, minorPx),
              )
              // Each segment's top is the previous top minus its own height; at 20 px per value,
              // minor 2 then moderate 1 gives tops of 360 and 340.
              val moderateDelta = graphHeight - minorPx - moderatePx
              drawRect(
                color = eventModerate,
                topLeft = Offset(leftPx + barPaddingPx, moderateDelta),
                size = Size(widthPx - 2 * barPaddingPx, moderatePx),
              )
              val majorDelta = moderateDelta - majorPx
              drawRect(
                color = eventMajor,
                topLeft = Offset(leftPx + barPaddingPx, majorDelta),
                size = Size(widthPx - 2 * barPaddingPx, majorPx),
              )
              val criticalDelta = majorDelta - criticalPx
              drawRect(
                color = eventCritical,
                topLeft = Offset(leftPx + barPaddingPx, criticalDelta),
                size = Size(widthPx - 2 * barPaddingPx, criticalPx),
              )
            }
          }
        }
      },
  )
}
