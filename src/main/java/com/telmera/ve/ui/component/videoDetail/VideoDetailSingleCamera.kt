/*
 * Lays out the portrait video detail view for one camera: a box about 16:9 stacks the player, an
 * optional speed indicator and an optional feedback overlay, and below it come the control bar and
 * the scrollable body. Every value is read from VideoDetailState, and user actions leave only
 * through onEvent, onNavigationEvent or changeOrientation. The composable keeps no state of its
 * own and redraws when the caller passes a new state. Inside the box, only the first player and
 * the first current video are used.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.MultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailState

@Composable
fun VideoDetailSingleCamera(
    state: VideoDetailState,
    changeOrientation: (Int) -> Unit,
    onEvent: (VideoDetailEvent) -> Unit,
    scrollState: ScrollState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    multiplePermissionsState: MultiplePermissionsState,
    videoFleetResourceHelper: VideoFleetResourceHelper,
    currentCameraName: Frame? = null
) {
    // An aspect ratio of 1.78 sets the height from the full width, for example 360dp wide gives
    // about 202dp tall; children not aligned otherwise sit at the top start.
    Box(
        modifier = Modifier
            .aspectRatio(1.78f)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The context is read during composition because the mirror callback runs later, outside
        // composition, and needs it to resolve the snackbar text.
        val context = LocalContext.current
        // Full screen asks for sensor landscape through changeOrientation, so the device can still
        // flip between the two landscape sides.
        VideoPlayerViewWithControls(
            modifier = Modifier
                .fillMaxSize()
                .layoutId("video")
                .testTag("VideoDetailBodyPortraitSingleVideoPlayer"),
            player = state.videoPlayers.firstOrNull(),
            assignedFunction = if (state.currentVideos.isNotEmpty()) {
                // Index 0 is read only after the isNotEmpty check, so an empty list passes a null
                // assigned function instead of throwing.
                state.currentVideos[0].assignedFunction
            } else null,
            playersStatus = state.playersStatus,
            onFullScreenClick = { changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) },
            isExpired = state.currentEvent?.expired ?: false,
            isMirrored = if (state.currentVideos.isNotEmpty()) {
                // A function missing from the map counts as not mirrored, because only an explicit
                // true matches.
                state.mirroredCameraMap[state.currentVideos[0].assignedFunction] == true
            } else false,
            frame = currentCameraName,
            showCameraFlip = state.mirrorButtonVisible,
            onAssignedFunctionChange = { assignedFunction ->
                onEvent(
                    VideoDetailEvent.OnChangeCameraMirrored(
                        assignedFunction = assignedFunction
                    )
                )
                onNavigationEvent(
                    NavigationEvent.OnShowSnackBar(
                        message = context.getString(R.string.video_player_mirrored_snackbar_message),
                        padding = PaddingValues(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 72.dp
                        )
                    )
                )
            },
            isExpanded = state.overlayVisible,
            onExpandedChange = { visible ->
                onEvent(VideoDetailEvent.OnChangeOverlayVisibility(visible = visible))
            },
        )
        // The indicator is skipped when the player status is Error, and also when there is no
        // tracking or its eventTrackings is null.
        if (state.playersStatus != PlayerStatusEnum.Error) {
            state.currentTracking?.eventTrackings?.let {
                SpeedAndLimitIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(6.dp),
                    eventTrackings = it,
                    speedLimit = state.currentSpeedLimit,
                    speedUnit = state.currentSpeedUnit,
                    timeMillis = state.currentProgress?.currentPosition
                )
            }
        }
        // The feedback overlay is drawn last so it covers the player, and a missing event falls
        // back to classification 0.
        if (state.feedbackLayoutVisible) {
            FeedbackLoop(
                modifier = Modifier.fillMaxSize(),
                currentClassification = state.currentEvent?.classification ?: 0,
                currentTagsWithData = state.currentTagsWithData,
                usableTagForSubscription = state.currentUsableTagForSubscription,
                hideFeedbackLoop = { onEvent(VideoDetailEvent.OnHideFeedbackLoop(it)) }
            )
        }
    }
    // The control bar is composed only when at least one player exists.
    if (state.videoPlayers.isNotEmpty()) {
        VideoPlayerInitControlBarPortrait(
            state,
            onEvent
        )
    }
    // The scrollable body is always composed, even when there are no players.
    VideoDetailBodyScrollablePart(
        state,
        onEvent,
        scrollState,
        onNavigationEvent,
        multiplePermissionsState,
        videoFleetResourceHelper
    )
}
