/*
 * Shows the speed at the video's playback position beside an optional speed limit, and tints both
 * badges when the speed is over the limit. The public composable turns the millisecond position
 * into a per-second index into the event tracking list, reads kph or mph from that entry, and
 * passes the number to one of two private layouts. A blend value from 0 to 1 picks and fades
 * between the big layout and the small one. Both layouts use the same colour rule and differ only
 * in their content composables and the side of the 2 dp gap.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telmera.ve.compose.domain.videoDetail.model.SpeedUnit
import com.telmera.ve.compose.ui.theme.speedOverLimitSurface
import com.telmera.ve.compose.ui.theme.speedSurface
import com.telmera.ve.model.EventTracking

@Composable
internal fun SpeedAndLimitIndicator(
    modifier: Modifier,
    eventTrackings: List<EventTracking>,
    speedLimit: Int? = null,
    speedUnit: SpeedUnit,
    currentPosition: Long?,
    bigVersion: Float = 0f,
) {


    // With no position, nothing is composed at all.
    if (currentPosition != null) {
        // It is reassigned on every recomposition below, so it always reflects the latest
        // currentPosition rather than keeping an older reading.
        val currentSpeed = remember { mutableStateOf(0) }

        // Emit the current speed if the position (in seconds) is within the event tracking list
        currentSpeed.value = if ((currentPosition/1000) < eventTrackings.size) {
             // Integer division truncates, so each entry covers one second of video: a position of
             // 12_500 ms reads entry 12 and needs at least 13 entries, or else the speed shows as
             // 0.
             if(speedUnit == SpeedUnit.Kph){
                eventTrackings[(currentPosition/1000).toInt()].speed.kph
            }else{
                eventTrackings[(currentPosition/1000).toInt()].speed.mph
            }
        } else {
            //If position is past the end of the event tracking list
            0
        }


        Box(
            modifier = modifier
        ) {

            // Below 0.5 only the big layout is drawn, with alpha (0.5 − bigVersion) × 2: 0 gives
            // full opacity, 0.25 gives 0.5, and values near 0.5 are nearly invisible.
            if (bigVersion < 0.5) {
                Box(modifier = Modifier.graphicsLayer(alpha = (1 - bigVersion - 0.5f) * 2)) {
                    SpeedAndLimitIndicatorLayoutBig(
                        modifier = Modifier,
                        speedLimit = speedLimit,
                        currentSpeed = currentSpeed.value,
                        speedUnit = speedUnit
                    )
                }
            }

            // Above 0.5 the small layout fades in with alpha (bigVersion − 0.5) × 2, so 0.75 gives
            // 0.5 and 1 gives 1; at exactly 0.5 neither branch draws.
            if (bigVersion > 0.5) {
                Box(modifier = Modifier.graphicsLayer(alpha = (bigVersion - 0.5f) * 2)) {
                    SpeedAndLimitIndicatorLayoutSmall(
                        modifier = Modifier,
                        speedLimit = speedLimit,
                        currentSpeed = currentSpeed.value,
                        speedUnit = speedUnit
                    )
                }

            }

        }
    }
}

@Composable
private fun SpeedAndLimitIndicatorLayoutBig(
    modifier: Modifier,
    speedLimit: Int?, currentSpeed: Int,
    speedUnit: SpeedUnit
) {
    ConstraintLayout(modifier = modifier) {
        // Both references are created even when no limit badge is drawn, and the speed constraint
        // receives speedLimit so it can place itself with or without that partner.
        val (refSpeed, refSpeedLimit) = createRefs()

        // A speed equal to the limit still counts as within it: with limit 50, speed 50 uses
        // speedSurface and speed 51 uses speedOverLimitSurface; with no limit the speed badge
        // always uses speedSurface.
        Surface(
            modifier = Modifier.constrainAs(refSpeed, bigSpeedConstraint(speedLimit, refSpeedLimit)),
            shape = MaterialTheme.shapes.medium,
            color = if (speedLimit == null || currentSpeed <= speedLimit)
                speedSurface else speedOverLimitSurface
        ) {
            BigSpeedContent(
                currentSpeed = currentSpeed,
                speedUnit = speedUnit
            )
        }

        // The limit badge appears only for a non-null limit and always shares the speed badge's
        // colour, with a 2 dp top gap.
        speedLimit?.let {
            Surface(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .constrainAs(refSpeedLimit, bigLimitConstraint(refSpeed)),
                shape = MaterialTheme.shapes.medium,
                color = if (currentSpeed <= speedLimit) speedSurface else speedOverLimitSurface
            ) {
                BigLimitContent(speedLimit = speedLimit)
            }
        }
    }
}

@Composable
private fun SpeedAndLimitIndicatorLayoutSmall(
    modifier: Modifier,
    speedLimit: Int?,
    currentSpeed: Int, speedUnit: SpeedUnit
) {
    ConstraintLayout(modifier = modifier) {
        val (refSpeed, refSpeedLimit) = createRefs()

        Surface(
            modifier = Modifier.constrainAs(refSpeed, smallSpeedConstraint(speedLimit, refSpeedLimit)),
            shape = MaterialTheme.shapes.medium,
            color = if (speedLimit == null || currentSpeed <= speedLimit)
                speedSurface else speedOverLimitSurface
        ) {
            SmallSpeedContent(
                currentSpeed = currentSpeed,
                speedUnit = speedUnit
            )
        }

        speedLimit?.let {
            // Same rule as the big layout, but the 2 dp gap is on the start side.
            Surface(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .constrainAs(refSpeedLimit, smallLimitConstraint(refSpeed)),
                shape = MaterialTheme.shapes.medium,
                color = if (currentSpeed <= speedLimit) speedSurface else speedOverLimitSurface
            ) {
                SmallLimitContent(speedLimit = speedLimit)
            }
        }
    }
}
