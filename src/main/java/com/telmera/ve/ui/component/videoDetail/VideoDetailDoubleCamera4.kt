/*
 * Lays out a two-camera video screen whose header crossfades between the top camera player and a
 * feedback bar as the user scrolls or drags. An AnchoredDraggableState with anchors at half the
 * available height and at zero holds the header offset. A nested scroll connection sends upward
 * scrolls to that state before the scrollable body sees them, and passes leftover scroll and
 * flings to it afterward. The offset becomes a 0..1 fraction that drives the MotionLayout progress
 * and the alphas of the top player and the feedback bar.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.constraintlayout.compose.MotionLayout
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum

@Composable
fun BoxWithConstraintsScope.VideoDetailDoubleCamera4(
    feedbackVisible: Boolean,

    videoPlayerTop: ExoPlayer,
    videoFunctionTop: AssignedFunctionEnum?,
    playersStatus: PlayerStatusEnum,
    changeOrientationForCamera: (Int) -> Unit,
    isExpired: Boolean,
    mirroredTop: Boolean,
    currentOverlayProgress: Frame?,
    mirrorButtonVisible: Boolean,
    changeCameraMirrored: (AssignedFunctionEnum) -> Unit,
    overlayVisible: Boolean,
    changeOverlayVisibility: (Boolean) -> Unit,

    videoPlayerBottom: ExoPlayer,
    videoFunctionBottom: AssignedFunctionEnum?,
    mirroredBottom: Boolean,

    speedAndLimitIndicator: @Composable (heightSpaceIndicator: Float) -> Unit,
    feedBackLoop: @Composable () -> Unit,
    controlBar: @Composable () -> Unit,
    scrollableBody: @Composable () -> Unit,
)
 {

    val density = LocalDensity.current
    // Half of the available height in pixels, for example 800dp at density 2 gives 800px. It is
    // the EXPANDED anchor and the divisor for the fraction below.
    val boundPx = with(density) { this@VideoDetailDoubleCamera4.maxHeight.toPx() / 2 }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // The state is keyed on density, so it is rebuilt when density changes. Both the saver and the
    // initial state use the same thresholds: settling passes to the next anchor after half the
    // distance between anchors, or above a velocity equal to boundPx.
    val anchoredState =
        rememberSaveable(
            density,
            saver =
            AnchoredDraggableState.Saver(
                tween(),
                decayAnimationSpec,
                { it * 0.5f },
                { boundPx },
            ),
        ) {
            AnchoredDraggableState(
                SwipingStates.EXPANDED,
                { it * 0.5f },
                { boundPx },
                tween(),
                decayAnimationSpec,
            )
        }

    // Runs after every successful composition, so the anchors follow boundPx when maxHeight
    // changes.
    SideEffect {
        with(anchoredState) {
            updateAnchors(
                DraggableAnchors {
                    SwipingStates.EXPANDED at boundPx
                    SwipingStates.COLLAPSED at 0f
                },
            )
        }
    }

    // The offset is NaN until anchors are set, so it is treated as 0 on the first frame.
    val fractionOffset = (anchoredState.offset).let { if (it.isNaN()) 0f else it }
    // With boundPx 800, an offset of 800 (EXPANDED) gives 0, an offset of 400 gives 0.5, and an
    // offset of 0 (COLLAPSED) gives 1. When feedback is visible, the value is forced to 0 whatever
    // the offset.
    val fractionVisible = if (feedbackVisible) 0f else (1 - (fractionOffset / boundPx)).coerceIn(0f, 1f)

    // Upward scrolls collapse the header before the content scrolls; leftover scroll and flings drive the anchors
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                // Only negative deltas are consumed before the child. dispatchRawDelta returns the
                // amount actually used after clamping to the anchors, so the child receives the
                // remainder.
                return if (delta < 0) anchoredState.dispatchRawDelta(delta).toOffset() else Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                // After the child scrolls, whatever it left over in either direction moves the
                // header.
                return anchoredState.dispatchRawDelta(delta).toOffset()
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Animates to an anchor using the remaining fling velocity and reports no velocity
                // consumed.
                anchoredState.settle(available.y)
                return Velocity.Zero
            }

            private fun Float.toOffset() = Offset(0f, this)
        }
    }

    // anchoredDraggable lets direct vertical drags on the whole box move the same state that
    // nested scrolling moves.
    Box(
        Modifier
            .fillMaxWidth()
            .anchoredDraggable(state = anchoredState, orientation = Orientation.Vertical)
            .nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart,
    ) {
        // The layoutId strings below tie each child to entries in the start and end constraint
        // sets. Progress 0 uses the start set and 1 uses the end set.
        MotionLayout(
            start = startConstraintSet(),
            end = endConstraintSet(),
            modifier = Modifier.fillMaxWidth(),
            progress = fractionVisible,
        ) {

            // [TOP CAMERA PLAYER] with [controls]
            FrontCameraPlayer(
                exoPlayer = videoPlayerTop,
                assignedFunction = videoFunctionTop,
                playersStatus = playersStatus,
                changeOrientationForCamera = changeOrientationForCamera,
                isExpired = isExpired,
                mirrored = mirroredTop,
                frame = currentOverlayProgress,
                mirrorButtonVisible = mirrorButtonVisible,
                changeCameraMirrored = changeCameraMirrored,
                changeOverlayVisibility = changeOverlayVisibility,
                overlayVisible = overlayVisible,
                modifier = Modifier.background(Color.Black).alpha(fractionVisible).layoutId("topPlayer"),
            )

            // [SPEED LIMIT INDICATOR]
            Column(
                Modifier.background(Color.Black).fillMaxWidth().layoutId("speedLimitIndicator"),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The indicator receives the fraction so it can size itself for the current
                // progress.
                speedAndLimitIndicator(fractionVisible)
            }

            // [FEEDBACK APP BAR]
            Box(
                Modifier
                    .alpha(1f - fractionVisible)
                    .background(Color.Red)
                    .fillMaxWidth()
                    .layoutId("feedbackBar"),
            ) {
                // The feedback bar's alpha is the complement of the top player's, so one fades in
                // as the other fades out.
                feedBackLoop()
            }

            // [BOTTOM CAMERA PLAYER]
            BackCameraPlayer(
                exoPlayer = videoPlayerBottom,
                assignedFunction = videoFunctionBottom,
                playersStatus = playersStatus,
                changeOrientationForCamera = changeOrientationForCamera,
                isExpired = isExpired,
                mirrored = mirroredBottom,
                modifier = Modifier.layoutId("bottomPlayer"),
            )

            // [Action Bar] With a Control bar
            Column(
                Modifier.layoutId("actionBar"),
            ) {
                controlBar()
            }

            // [Event Body] With a Scrollable body
            Column(
                Modifier
                    .layoutId("eventBody"),
            ) {
                scrollableBody()
            }
        }
    }
}

/**
 * Keys for the two anchors: EXPANDED sits at boundPx and COLLAPSED at 0.
 */
enum class SwipingStates {
    EXPANDED,
    COLLAPSED,
}
