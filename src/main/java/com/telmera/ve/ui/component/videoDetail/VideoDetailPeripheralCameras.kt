/*
 * Renders the portrait video area for an event with peripheral cameras: a 16:9 black box with
 * either one selected camera's player or a grid of all players, plus overlays, then a camera
 * selector and control bar, then the scrollable detail body. All input is read from
 * VideoDetailState. User actions return as VideoDetailEvent through onEvent, snack bars through
 * onNavigationEvent, and full-screen requests through changeOrientation with sensor landscape. The
 * state's indexOfPlayer picks the mode: an index inside the players list shows that one camera,
 * and any larger index shows every camera at once.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.MultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailState

/**
 * Each callback passed down is wrapped in remember, keyed by the values it captures, so children
 * get the same lambda instance across recompositions until one of those keys changes.
 */
@Composable
fun VideoDetailPeripheralCameras(
    state: VideoDetailState,
    changeOrientation: (Int) -> Unit,
    onEvent: (VideoDetailEvent) -> Unit,
    scrollState: ScrollState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    multiplePermissionsState: MultiplePermissionsState,
    videoFleetResourceHelper: VideoFleetResourceHelper,
    frame: Frame? = null
) {
    // Captured only to resolve the snack bar text inside the mirror callback; it is also a
    // remember key, so the callback is rebuilt if the context changes.
    val context = LocalContext.current
    // An aspect ratio of 1.78 is about 16:9, so the height follows the width: a 360dp wide screen
    // gives a box about 202dp tall.
    Box(
        modifier = Modifier
            .aspectRatio(1.78f)
            .fillMaxWidth()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // Single-camera mode. Reaching this branch means videoPlayers has more than indexOfPlayer
        // entries, and currentVideos is indexed with the same position to get its assigned
        // function and mirror flag.
        if (state.indexOfPlayer < state.videoPlayers.size) {
            VideoPlayerViewWithControls(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VideoDetailPeripheralCamerasPlayer"),
                player = if (state.videoPlayers.isNotEmpty()) state.videoPlayers[state.indexOfPlayer] else null,
                assignedFunction = if (state.currentVideos.isNotEmpty())
                    state.currentVideos[state.indexOfPlayer].assignedFunction
                else null,
                playersStatus = state.playersStatus,
                onFullScreenClick = remember(changeOrientation) {
                    { changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) }
                },
                isExpired = state.currentEvent?.expired ?: false,
                isMirrored = if (state.currentVideos.isNotEmpty())
                    state.mirroredCameraMap[state.currentVideos[state.indexOfPlayer].assignedFunction] == true
                else false,
                frame = frame,
                showCameraFlip = state.mirrorButtonVisible,
                onAssignedFunctionChange = remember(onEvent, onNavigationEvent, context) { {
                    // The mirror toggle is sent as an event first, and only then is the snack bar
                    // requested; its 72dp bottom padding lifts it above the bottom of the screen.
                    onEvent(VideoDetailEvent.OnChangeCameraMirrored(it))
                    onNavigationEvent(
                        NavigationEvent.OnShowSnackBar(
                            context.getString(R.string.video_player_mirrored_snackbar_message),
                            padding = PaddingValues(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 72.dp
                            )
                        )
                    )
                } },
                isExpanded = state.overlayVisible,
                onExpandedChange = remember(onEvent) {
                    { onEvent(VideoDetailEvent.OnChangeOverlayVisibility(it)) }
                }
            )
        } else {
            // Multi-camera mode, used when indexOfPlayer is at or beyond the player count. A tile
            // gets a label and mirror flag only if currentVideos has an entry at its index; with 3
            // players and 2 videos, the third tile is unlabeled and not mirrored.
            MultipleVideoPlayerView(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VideoDetailPeripheralCamerasPlayerMultiple"),
                count = state.videoPlayers.size,
            ) { modifier, index ->
                VideoPlayerWithLabel(
                    modifier = modifier,
                    player = state.videoPlayers[index],
                    label = if (state.currentVideos.size > index)
                        stringResource(state.currentVideos[index].assignedFunction.formattedString)
                    else null,
                    isExpired = state.currentEvent?.expired ?: false,
                    isMirrored = if (state.currentVideos.size > index)
                        state.mirroredCameraMap[state.currentVideos[index].assignedFunction] == true
                    else false
                )
            }

            // In multi mode the loader and full-screen button are drawn here, because there is no
            // single player view to show the status itself.
            if (state.playersStatus == PlayerStatusEnum.Loading) {
                Loader(Modifier.align(Alignment.Center))
            }
            // The full-screen button is hidden while the players are in the Error state.
            if (state.playersStatus != PlayerStatusEnum.Error) {
                VideoPlayerGoToFullScreenButton(
                    modifier = Modifier
                        .padding(6.dp)
                        .align(Alignment.BottomEnd),
                    changeOrientation = remember(changeOrientation) {
                        { changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) }
                    }
                )
            }
        }


        state.currentTracking?.eventTrackings?.let { eventTrackings ->
            if (state.playersStatus != PlayerStatusEnum.Error) {
                // Drawn only when tracking data exist and the players are not in error. The
                // fraction is 1 only when indexOfPlayer equals the number of current videos, else
                // 0; with 3 videos, index 3 gives 1F and index 1 gives 0F.
                SpeedAndLimitIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(6.dp),
                    eventTrackings = eventTrackings,
                    speedLimit = state.currentSpeedLimit,
                    speedUnit = state.currentSpeedUnit,
                    timeMillis = state.currentProgress?.currentPosition,
                    fraction = if (state.indexOfPlayer == state.currentVideos.size) 1F else 0F
                )
            }
        }

        // Declared last inside the Box, so it draws over the player and the speed indicator. The
        // classification falls back to 0 when there is no current event.
        if (state.feedbackLayoutVisible) FeedbackLoop(
            modifier = Modifier.fillMaxSize(),
            currentClassification = state.currentEvent?.classification ?: 0,
            currentTagsWithData = state.currentTagsWithData,
            usableTagForSubscription = state.currentUsableTagForSubscription,
            hideFeedbackLoop = remember(onEvent) {
                { onEvent(VideoDetailEvent.OnHideFeedbackLoop(it)) }
            }
        )
    }

    // The selector bar reports a new index through OnChangeIndexOfPlayer, and that index switches
    // the box above between single and multi mode. The selector and control bar are shown only
    // when at least one player exists.
    if (state.videoPlayers.isNotEmpty()) {
        VideoFunctionBar(
            modifier = Modifier.fillMaxWidth(),
            videos = state.currentVideos,
            indexOfPlayer = state.indexOfPlayer,
            onChangeIndexOfPlayer = remember(onEvent) {
                { onEvent(VideoDetailEvent.OnChangeIndexOfPlayer(it)) }
            }
        )

        VideoPlayerInitControlBarPortrait(
            state = state,
            onEvent
        )
    }

    // The scrollable body is rendered in every case, even when there are no players.
    VideoDetailBodyScrollablePart(
        state = state,
        onEvent = onEvent,
        scrollState = scrollState,
        onNavigationEvent = onNavigationEvent,
        multiplePermissionsState = multiplePermissionsState,
        videoFleetResourceHelper = videoFleetResourceHelper
    )
}
