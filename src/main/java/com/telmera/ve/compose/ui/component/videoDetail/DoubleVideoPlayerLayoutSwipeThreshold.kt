/*
 * Threshold for every pair of SwipingStates: a released drag settles on the target state once past
 * half the distance between anchors.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

object DoubleVideoPlayerLayoutSwipeThreshold : (SwipingStates, SwipingStates) -> ThresholdConfig {
    override fun invoke(p1: SwipingStates, p2: SwipingStates): ThresholdConfig = FractionalThreshold(0.5f)
}
