/*
 * Stacks a video player, an optional frame overlay, a loading indicator and a row of control
 * buttons in one box, and the player status passed in decides which of these layers appear. The
 * composable keeps no state of its own: expansion, camera flip and fullscreen requests go out
 * through callbacks, and the view changes only when the caller passes new values back in. Later
 * children in the box draw over earlier ones, so the controls sit above the overlay, which sits
 * above the player.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.ui.component.Loader

@Composable
fun VideoPlayerViewWithControls(
    modifier: Modifier = Modifier,
    player: ExoPlayer?,
    assignedFunction: AssignedFunctionEnum?,
    playersStatus: PlayerStatusEnum,
    onFullScreenClick: () -> Unit = {},
    isExpired: Boolean,
    isMirrored: Boolean,
    frame: Frame? = null,
    showCameraFlip: Boolean,
    onAssignedFunctionChange: (AssignedFunctionEnum) -> Unit = { },
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit = { }
) {
    Box(
        modifier = modifier.testTag("VideoPlayerViewWithTools"),
        contentAlignment = Alignment.TopStart
    ) {
        // Null when no function is assigned, so the player receives a null label instead of a
        // string resource lookup.
        val funcLabel = assignedFunction?.let { stringResource(it.formattedString) }

        VideoPlayerWithLabel(
            modifier = Modifier.matchParentSize(),
            player = player,
            label = funcLabel,
            isExpired = isExpired,
            isMirrored = isMirrored
        )
        // The overlay needs three things at once: a frame, the expanded flag and a Playing or
        // Paused status. For example, an expanded view that is still Loading shows only the player
        // and the loader.
        if (frame != null && isExpanded && (playersStatus == PlayerStatusEnum.Playing ||
                    playersStatus == PlayerStatusEnum.Paused)
        ) {
            VideoPlayerOverlay(
                modifier = Modifier.matchParentSize(),
                currentOverlayProgress = frame,
                mirrored = isMirrored
            )
        }
        if (playersStatus == PlayerStatusEnum.Loading) {
            Loader(modifier = Modifier.align(Alignment.Center))
        }

        // In the Error status the whole control row is left out, including the fullscreen button.
        if (playersStatus != PlayerStatusEnum.Error) {
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The expand toggle appears only when a frame exists, and it asks the caller to
                // invert isExpanded.
                if (frame != null) {
                    VideoPlayerExtendedOverlayButton(
                        modifier = Modifier.padding(end = 8.dp),
                        onClick = {
                            onExpandedChange(!isExpanded)
                        }
                    )
                }
                if (showCameraFlip) {
                    VideoPlayerExtendedCameraFlipButton(
                        modifier = Modifier.padding(end = 8.dp),
                        flipVideo = {
                            assignedFunction?.let {
                                onAssignedFunctionChange(it)
                                // The event always reports isFullscreen = false and the function's
                                // enum name, whatever the current mirrored state.
                                VideoAnalytics.logEvent(
                                    AppAnalyticsEvent.EventDetailsMirrorCam(
                                        false,
                                        it.name
                                    )
                                )
                            }
                        },
                    )
                }
                // This button shows whenever the status is not Error. Because it is placed last,
                // it sits at the right edge of the row.
                VideoPlayerGoToFullScreenButton(
                    modifier = Modifier,
                    changeOrientation = onFullScreenClick,
                )
            }
        }
    }
}
