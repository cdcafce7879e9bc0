/*
 * Lays out the parts of a video detail screen (two video players, a speed indicator, a feedback
 * area, a control bar and a scrolling body) as children of a MotionLayout. The constructor stores
 * the players and composable slots, and invoke() emits them in a fixed order, giving each a
 * layoutId. Swipe progress from the shared SwipeableState is turned into a collapse fraction for
 * the indicator.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayoutScope
import com.google.android.exoplayer2.ExoPlayer

/**
 * Each layoutId string must match an id in the motion scene's constraint sets, or that child gets
 * no constraints.
 */
@OptIn(ExperimentalMotionApi::class, ExperimentalMaterialApi::class)
class MotionLayoutContent(
    private val scope: MotionLayoutScope,
    private val videoPlayerTop: ExoPlayer,
    private val changeOrientation: (Boolean) -> Unit,
    private val videoPlayerBottom: ExoPlayer,
    private val speedAndLimitIndicator: @Composable (Float) -> Unit,
    private val swipingState: SwipeableState<SwipingStates>,
    private val feedBackLoop: @Composable () -> Unit,
    private val controlBar: @Composable () -> Unit,
    private val scrollableBody: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The top player passes true to changeOrientation and the bottom one passes false.
        // remember keyed on changeOrientation keeps the same button lambda across recompositions
        // until the callback changes.
        VideoPlayerView(
            modifier = Modifier
                .aspectRatio(1.78f)
                .fillMaxWidth()
                .layoutId("videoTop")
                .testTag("DoubleVideoPlayerLayoutTopVideoPlayer"),
            mediaPlayer = videoPlayerTop,
            buttonAction = remember(changeOrientation) { { changeOrientation(true) } }
        )

        // Same fixed 1.78 width-to-height ratio as the top player, so both take equal space.
        VideoPlayerView(
            modifier = Modifier
                .aspectRatio(1.78f)
                .fillMaxWidth()
                .layoutId("videoBottom")
                .testTag("DoubleVideoPlayerLayoutBottomVideoPlayer"),
            mediaPlayer = videoPlayerBottom,
            buttonAction = remember(changeOrientation) { { changeOrientation(false) } }
        )

        // Example: heading to COLLAPSED at fraction 0.3 gives 0.3, while heading the other way at
        // fraction 0.3 gives 1 - 0.3 = 0.7.
        Box(
            modifier = Modifier.layoutId("speedAndLimitIndicator")
        ) {
            // Progress measured toward the collapsed state, whichever way the swipe goes
            speedAndLimitIndicator(
                if (swipingState.progress.to == SwipingStates.COLLAPSED)
                    swipingState.progress.fraction else 1 - swipingState.progress.fraction
            )
        }

        Box(
            modifier = Modifier.layoutId("feedbackLoop")
        ) {
            feedBackLoop()
        }

        Box(
            modifier = Modifier.layoutId("controlBar")
        ) {
            controlBar()
        }

        // Wraps the body so the motion scene constrains it under the id "content".
        Box(
            modifier = Modifier.layoutId("content")
        ) {
            scrollableBody()
        }
    }
}
