/*
 * Emits the children of a MotionLayout: a top and a bottom video player at a fixed 1.78 aspect
 * ratio, then boxes for the speed indicator, feedback loop, control bar and scrollable body. Every
 * child carries a layoutId, and the enclosing motion scene must use that id to place it. Each
 * player gets its own remembered orientation callback. The indicator is passed a progress value
 * worked out from the swipe state.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.MotionLayoutScope

import com.google.android.exoplayer2.ExoPlayer

internal class DoubleVideoPlayerLayoutMotionLayoutLambda4(
    private val scope: MotionLayoutScope,
    private val videoPlayerTop: ExoPlayer,
    private val changeOrientation: (DualVideoOrientation) -> Unit,
    private val videoPlayerBottom: ExoPlayer,
    private val speedAndLimitIndicator: @Composable (Float) -> Unit,
    private val swipingState: SwipeableState<SwipingStates>,
    private val feedBackLoop: @Composable () -> Unit,
    private val controlBar: @Composable () -> Unit,
    private val scrollableBody: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = this.scope.run {
            Modifier
                .aspectRatio(1.78F)
                .fillMaxWidth()
                .layoutId("videoTop")
                .testTag("DoubleVideoPlayerLayoutTopVideoPlayer")
        }
        // The callback is the key, so the wrapper is rebuilt only when a different
        // changeOrientation is passed, not on every recomposition.
        val changeOrientation = remember(this.changeOrientation) {
            DoubleVideoPlayerTopOrientationCallback(this.changeOrientation)
        }

        VideoPlayerView(modifier, videoPlayer = this.videoPlayerTop, changeOrientation)
        val modifier2 = this.scope.run {
            Modifier
                .aspectRatio(1.78F)
                .fillMaxWidth()
                .layoutId("videoBottom")
                .testTag("DoubleVideoPlayerLayoutBottomVideoPlayer")
        }
        // This uses the same key as above but a separate wrapper type, so the bottom player has
        // its own callback around the shared changeOrientation.
        val changeOrientation2 = remember(this.changeOrientation) {
            DoubleVideoPlayerBottomOrientationCallback(this.changeOrientation)
        }

        VideoPlayerView(modifier2, videoPlayer = this.videoPlayerBottom, changeOrientation2)
        Box(
            modifier = this.scope.run {
                Modifier
                    .layoutId("speedAndLimitIndicator")
            }
        ) {
            val speedAndLimitIndicator = this@DoubleVideoPlayerLayoutMotionLayoutLambda4.speedAndLimitIndicator
            // Swipe progress expressed relative to the collapsed state
            val progress = if (this@DoubleVideoPlayerLayoutMotionLayoutLambda4.swipingState.progress.to == SwipingStates.COLLAPSED) {
                this@DoubleVideoPlayerLayoutMotionLayoutLambda4.swipingState.progress.fraction
            } else {
                // For example, fraction 0.3 toward COLLAPSED gives 0.3, and fraction 0.3 toward
                // any other state gives 0.7, so the value rises as the layout nears the collapsed
                // state.
                1.0f - this@DoubleVideoPlayerLayoutMotionLayoutLambda4.swipingState.progress.fraction
            }
            // Reading progress here makes this box recompose as the swipe moves.
            speedAndLimitIndicator.invoke(progress)
        }
        // The Box carries the layoutId, so the id applies to one child whatever feedBackLoop
        // emits.
        Box(
            modifier = this.scope.run {
                Modifier
                    .layoutId("feedbackLoop")
            }
        ) {
            this@DoubleVideoPlayerLayoutMotionLayoutLambda4.feedBackLoop.invoke()
        }
        Box(
            modifier = this.scope.run {
                Modifier
                    .layoutId("controlBar")
            }
        ) {
            this@DoubleVideoPlayerLayoutMotionLayoutLambda4.controlBar.invoke()
        }
        // The scrollable body gets the content id, which is the name the motion scene must use for
        // it.
        Box(
            modifier = this.scope.run {
                Modifier
                    .layoutId("content")
            }
        ) {
            this@DoubleVideoPlayerLayoutMotionLayoutLambda4.scrollableBody.invoke()
        }
    }
}
