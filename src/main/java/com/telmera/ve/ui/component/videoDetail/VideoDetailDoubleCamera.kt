/*
 * Lays out two video players, their overlays, a control bar and a scrollable body, stacked
 * vertically when the screen is portrait or square and placed side by side when it is landscape. A
 * MotionLayout picks between two constraint sets that use the same string ids, so each id given to
 * Modifier.layoutId in the composable must match one given to createRefFor in both sets. Both
 * players share the same loading, playback and event state and callbacks. Only the ExoPlayer
 * instance, the assigned function and the availability flag differ between them.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum

/**
 * The caller supplies the control bar, body, feedback and speed indicator as slots, and the
 * composable only decides where each slot sits. The speed indicator slot also receives the current
 * layout progress.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun VideoDetailDoubleCamera(
    exoPlayer1: ExoPlayer?,
    exoPlayer2: ExoPlayer?,
    assignedFunction1: AssignedFunctionEnum?,
    assignedFunction2: AssignedFunctionEnum?,
    playersStatus: PlayerStatusEnum,
    onCurrentFrameIndexChange: (Int) -> Unit = {},
    controlBar: @Composable () -> Unit,
    scrollableBody: @Composable () -> Unit,
    speedAndLimitIndicator: @Composable (Float) -> Unit,
    feedBackLoop: @Composable () -> Unit,
    isLoading: Boolean = false,
    hasVideoLoaded: Boolean,
    isVideoAvailable: Boolean,
    isSecondVideoAvailable: Boolean,
    isExpanded: Boolean,
    onAssignedFunctionChange: (AssignedFunctionEnum) -> Unit = {},
    currentEvent: Frame? = null,
    isPlaying: Boolean,
    onPlayingChange: (Boolean) -> Unit = {}
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Videos are placed side by side when the screen is wider than it is tall
        val progress = if (maxWidth > maxHeight) 1f else 0f

        // Progress is only ever 0f or 1f, so the layout matches one constraint set exactly and
        // never rests between them. For example, 800x400 dp gives 1f and the side-by-side set,
        // while 400x400 dp gives 0f and the stacked set.
        MotionLayout(
            startConstraintSet(),
            endConstraintSet(),
            progress,
            modifier = Modifier.fillMaxSize()
        ) {
            // propagateMinConstraints passes the box's minimum constraints to the player. Because
            // the box width is fillToConstraints, this forces the player to take the full width
            // the constraint set assigns.
            Box(
                modifier = Modifier.layoutId("videoTop"),
                propagateMinConstraints = true
            ) {
                VideoPlayerFlip(
                    isLoading = isLoading,
                    player = exoPlayer1,
                    assignedFunction = assignedFunction1,
                    playersStatus = playersStatus,
                    onCurrentFrameIndexChange = onCurrentFrameIndexChange,
                    hasVideoLoaded = hasVideoLoaded,
                    isVideoAvailable = isVideoAvailable,
                    currentEvent = currentEvent,
                    isExpanded = isExpanded,
                    onAssignedFunctionChange = onAssignedFunctionChange,
                    isPlaying = isPlaying,
                    onPlayingChange = onPlayingChange
                )
            }

            Box(
                modifier = Modifier.layoutId("videoBottom"),
                propagateMinConstraints = true
            ) {
                // The second player gets isSecondVideoAvailable, so each slot can show its own
                // unavailable state while still sharing hasVideoLoaded with the first.
                VideoPlayerFlip(
                    isLoading = isLoading,
                    player = exoPlayer2,
                    assignedFunction = assignedFunction2,
                    playersStatus = playersStatus,
                    onCurrentFrameIndexChange = onCurrentFrameIndexChange,
                    hasVideoLoaded = hasVideoLoaded,
                    isVideoAvailable = isSecondVideoAvailable,
                    currentEvent = currentEvent,
                    isExpanded = isExpanded,
                    onAssignedFunctionChange = onAssignedFunctionChange,
                    isPlaying = isPlaying,
                    onPlayingChange = onPlayingChange
                )
            }

            Column(
                Modifier.layoutId("speedAndLimitIndicator")
            ) {
                // Passing progress lets the indicator adapt to the arrangement: 0f means stacked
                // and 1f means side by side.
                speedAndLimitIndicator(progress)
            }

            // In both sets this slot stretches from the parent top to the bottom of the second
            // player, so it spans the video area whichever arrangement is active.
            Column(
                Modifier.layoutId("feedbackLoop")
            ) {
                feedBackLoop.invoke()
            }

            Column(
                Modifier.layoutId("controlBar")
            ) {
                controlBar.invoke()
            }

            Column(
                Modifier.layoutId("content")
            ) {
                scrollableBody.invoke()
            }
        }
    }
}

/**
 * Stacked arrangement. No height is set for either video, so each player keeps the height it
 * measures itself at.
 */
private fun startConstraintSet() = ConstraintSet {
    val videoTop = createRefFor("videoTop") // First video player, at the top
    val videoBottom = createRefFor("videoBottom") // Second video player, below the first one
    val content = createRefFor("content") // Scrollable body
    val controlBar = createRefFor("controlBar")
    val speedAndLimitIndicator = createRefFor("speedAndLimitIndicator")
    val feedbackLoop = createRefFor("feedbackLoop")

    constrain(videoTop) {
        width = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }

    constrain(videoBottom) {
        width = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // Chaining the second player to the first player's bottom puts the videos one above the
        // other at full width.
        top.linkTo(videoTop.bottom)
    }

    // Anchored at the parent's start edge and the second player's bottom, which in this set is the
    // lower-left corner of the video area.
    constrain(speedAndLimitIndicator) {
        start.linkTo(parent.start)
        bottom.linkTo(videoBottom.bottom)
    }

    constrain(feedbackLoop) {
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(videoBottom.bottom)
    }

    // The control bar wraps its content height and always sits directly below the second player.
    constrain(controlBar) {
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(videoBottom.bottom)
    }

    // Content has no bottom link or height, so it is sized by its own content and begins right
    // under the control bar.
    constrain(content) {
        width = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(controlBar.bottom)
    }
}

// Both video players side by side
private fun endConstraintSet() = ConstraintSet {
    val videoTop = createRefFor("videoTop")
    val videoBottom = createRefFor("videoBottom")
    val content = createRefFor("content")
    val controlBar = createRefFor("controlBar")
    val speedAndLimitIndicator = createRefFor("speedAndLimitIndicator")
    val feedbackLoop = createRefFor("feedbackLoop")

    // Each video's inner edge links to the other's, which forms a horizontal chain. With both
    // widths set to fillToConstraints, the row is split between them, for example 900 dp into 450
    // dp each.
    constrain(videoTop) {
        width = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(videoBottom.start)
        top.linkTo(parent.top)
    }

    constrain(videoBottom) {
        width = Dimension.fillToConstraints
        start.linkTo(videoTop.end)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }

    // From here on, the constraints match the stacked set exactly, so switching sets moves only
    // the two players. Everything else follows through its links to the second player, which in
    // this set is the right-hand one.
    constrain(speedAndLimitIndicator) {
        start.linkTo(parent.start)
        bottom.linkTo(videoBottom.bottom)
    }

    constrain(feedbackLoop) {
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(videoBottom.bottom)
    }

    constrain(controlBar) {
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(videoBottom.bottom)
    }

    constrain(content) {
        width = Dimension.fillToConstraints
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(controlBar.bottom)
    }
}
