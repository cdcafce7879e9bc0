/*
 * Shows the speed for the current playback second and, when given, the speed limit, as rounded
 * badges. Each badge switches to an over-limit colour once the speed exceeds the limit. The public
 * composable looks up the speed in the tracking list and crossfades between two layouts as
 * fraction changes: a stacked big layout with the limit under the speed, and a side-by-side small
 * layout with the limit to the right. Both private layouts use the same colour rule and differ in
 * badge placement and in which text composables they call.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telmera.ve.data.model.EventTracking
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.ui.theme.speedOverLimitSurface
import com.telmera.ve.ui.theme.speedSurface

/**
 * Nothing is drawn while timeMillis is null. At fraction 0 only the big layout shows, and at
 * fraction 1 only the small one.
 */
@Composable
fun SpeedAndLimitIndicator(
    modifier: Modifier,
    eventTrackings: List<EventTracking>,
    speedLimit: Int? = null,
    speedUnit: SpeedUnit,
    timeMillis: Long?,
    fraction: Float = 0F,
) {
    if (timeMillis != null) {
        // The speed is kept in remembered state but reassigned on every composition, so it follows
        // the latest timeMillis.
        val currentSpeed = remember { mutableStateOf(0) }
        // Tracking entries are indexed by whole seconds, so 2500 ms gives index 2. If the list
        // holds only 2 entries, that index is out of range and the speed falls back to 0.
        currentSpeed.value =
            if (timeMillis / 1000 < eventTrackings.size)
                // Any unit other than Kph reads the mph value.
                if (speedUnit == SpeedUnit.Kph)
                    eventTrackings[(timeMillis / 1000).toInt()].speed.kph
                else
                    eventTrackings[(timeMillis / 1000).toInt()].speed.mph
            else 0

        // Fade between the big and small layouts as fraction crosses 0.5
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // At exactly 0.5 neither branch runs, which is also where both alphas reach zero.
            if (fraction < 0.5f) {
                // The big layout's alpha falls linearly from 1 at fraction 0 to 0 at fraction 0.5;
                // for example, 0.25 gives 0.5.
                val smallScale = (1 - fraction - 0.5f) * 2
                Box(
                    modifier = Modifier.graphicsLayer(alpha = smallScale),
                    contentAlignment = Alignment.TopStart,
                ) {
                    SpeedAndLimitIndicatorLayoutBig(
                        modifier = Modifier,
                        currentSpeed = currentSpeed.value,
                        speedLimit = speedLimit,
                        speedUnit = speedUnit,
                    )
                }
            }
            if (fraction > 0.5f) {
                // The small layout's alpha rises from 0 at fraction 0.5 to 1 at fraction 1; for
                // example, 0.75 gives 0.5.
                val bigScale = (fraction - 0.5f) * 2
                Box(
                    modifier = Modifier.graphicsLayer(alpha = bigScale),
                    contentAlignment = Alignment.TopStart,
                ) {
                    SpeedAndLimitIndicatorLayoutSmall(
                        modifier = Modifier,
                        currentSpeed = currentSpeed.value,
                        speedLimit = speedLimit,
                        speedUnit = speedUnit,
                    )
                }
            }
        }
    }
}

/**
 * Stacks the limit badge under the speed badge, with both starting at the same left edge.
 */
@Composable
private fun SpeedAndLimitIndicatorLayoutBig(
    modifier: Modifier,
    speedLimit: Int?,
    currentSpeed: Int,
    speedUnit: SpeedUnit,
) {
    ConstraintLayout(modifier = modifier) {
        val (speedRef, limitRef) = createRefs()

        Surface(
            modifier = Modifier.constrainAs(speedRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // The end link is only made when a limit badge exists, because limitRef is never
                // placed otherwise.
                if (speedLimit != null) {
                    end.linkTo(limitRef.end)
                }
            },
            shape = MaterialTheme.shapes.small,
            color = if (speedLimit == null || currentSpeed <= speedLimit)
                speedSurface
            else
                speedOverLimitSurface,
        ) {
            bigSpeedText(
                currentSpeed = currentSpeed,
                speedUnit = speedUnit
            )
        }

        if (speedLimit != null) {
            // The 2 dp top padding leaves a gap between the stacked badges.
            Surface(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .constrainAs(limitRef) {
                        top.linkTo(speedRef.bottom)
                        start.linkTo(speedRef.start)
                    },
                shape = MaterialTheme.shapes.small,
                color = if (currentSpeed <= speedLimit)
                    speedSurface
                else
                    speedOverLimitSurface,
            ) {
                bigSpeedLimitText(
                    limit = speedLimit
                )
            }
        }
    }
}

/**
 * Places the limit badge to the right of the speed badge with their tops linked. This is the
 * layout reached as fraction approaches 1.
 */
@Composable
private fun SpeedAndLimitIndicatorLayoutSmall(
    modifier: Modifier,
    speedLimit: Int?,
    currentSpeed: Int,
    speedUnit: SpeedUnit,
) {
    ConstraintLayout(modifier = modifier) {
        val (speedRef, limitRef) = createRefs()

        Surface(
            modifier = Modifier.constrainAs(speedRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                if (speedLimit != null) {
                    // As in the big layout, this link is only made when the limit badge is
                    // composed.
                    bottom.linkTo(limitRef.bottom)
                }
            },
            shape = MaterialTheme.shapes.small,
            color = if (speedLimit == null || currentSpeed <= speedLimit)
                speedSurface
            else
                speedOverLimitSurface,
        ) {
            smallSpeedText(
                currentSpeed = currentSpeed,
                speedUnit = speedUnit
            )
        }

        if (speedLimit != null) {
            // The 2 dp start padding leaves a horizontal gap between the two badges.
            Surface(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .constrainAs(limitRef) {
                        top.linkTo(speedRef.top)
                        start.linkTo(speedRef.end)
                    },
                shape = MaterialTheme.shapes.small,
                color = if (currentSpeed <= speedLimit)
                    speedSurface
                else
                    speedOverLimitSurface,
            ) {
                smallSpeedLimitText(
                    limit = speedLimit
                )
            }
        }
    }
}
