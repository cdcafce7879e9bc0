/*
 * Draws the landscape video detail screen on a black full-screen box, reading everything from
 * VideoDetailState and sending every user action back through onEvent, onNavigate or
 * changeOrientation. When indexOfPlayer points at an existing player, only that player is shown,
 * with an optional frame overlay. Any other index shows all players together in
 * MultipleVideoPlayerView. A loader, the landscape controls and a speed indicator are layered on
 * top. Tapping the video flips the local showVideo flag, which hides or shows the controls.
 */
package com.telmera.ve.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailState

@Composable
fun VideoDetailBodyLandscape(
    state: VideoDetailState,
    onEvent: (VideoDetailEvent) -> Unit = {},
    onNavigate: (NavigationEvent) -> Unit = {},
    changeOrientation: (screenOrientation: Int) -> Unit
) {
    // Local flag that only decides whether the controls are shown; it starts true and, being held
    // by remember, goes back to true whenever this composable leaves and re-enters composition.
    var showVideo by remember { mutableStateOf( true ) }
    // Captured during composition so the mirror-change callback can resolve the snackbar text
    // later, outside composable scope, where stringResource cannot be called.
    val landscapeContext = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // With no players, only the black background is drawn: no loader, controls or speed
        // indicator.
        if (state.videoPlayers.isNotEmpty()) {
            // An index equal to or beyond the player count selects the combined view; for example,
            // with 3 players an index of 3 shows all three at once.
            if (state.indexOfPlayer < state.videoPlayers.size) {
                Box(
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    // The 1.78 ratio keeps the single player at roughly 16:9, and tapping it
                    // toggles the controls.
                    VideoPlayerWithLabel(
                        modifier = Modifier
                            .aspectRatio(ratio = 1.78f)
                            .testTag(tag = "VideoDetailBodyLandscapeVideoPlayer")
                            .clickable { showVideo = !showVideo },
                        player = state.videoPlayers[state.indexOfPlayer],
                        label = if (state.currentVideos.size > state.indexOfPlayer) {
                            // currentVideos may be shorter than videoPlayers, so the label is
                            // looked up only when an entry exists at this index; otherwise null is
                            // passed.
                            stringResource(id = state.currentVideos[state.indexOfPlayer].assignedFunction.formattedString)
                        } else {
                            null
                        },
                        isExpired = state.currentEvent?.expired ?: false,
                        isMirrored = if (state.currentVideos.size > state.indexOfPlayer) {
                            // Mirroring is keyed by the video's assignedFunction, so every video
                            // sharing that function flips together; a missing key counts as not
                            // mirrored.
                            state.mirroredCameraMap[state.currentVideos[state.indexOfPlayer].assignedFunction] ?: false // false means don't change orientation of player
                        } else {
                            false
                        }
                    )

                    // The frame overlay needs progress data, the user's visibility switch, and a
                    // Playing or Paused status, so it never appears while loading; matchParentSize
                    // makes it cover exactly the player box.
                    if (state.currentOverlayProgress != null && state.overlayVisible && (state.playersStatus == PlayerStatusEnum.Playing || state.playersStatus == PlayerStatusEnum.Paused)) {
                        VideoPlayerOverlay(
                            modifier = Modifier.matchParentSize(),
                            currentOverlayProgress = state.currentOverlayProgress,
                            mirrored = if (state.currentVideos.size > state.indexOfPlayer) {
                                // Uses the same lookup as the player so the overlay stays aligned
                                // with a mirrored picture.
                                state.mirroredCameraMap[state.currentVideos[state.indexOfPlayer].assignedFunction] ?: false
                            } else {
                                false // don't mirror overlay
                            }
                        )
                    }
                }
            } else {
                // The grid receives one modifier per cell plus its index, and each cell repeats
                // the single-player label and mirroring rules for that index.
                MultipleVideoPlayerView(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag(tag = "VideoDetailBodyLandscapeVideoPlayerMultiple")
                        .clickable { showVideo = !showVideo },
                    count = state.videoPlayers.size
                ) { modifier, index ->
                    VideoPlayerWithLabel(
                        modifier = modifier,
                        player = state.videoPlayers[index],
                        label = if (state.currentVideos.size > index) stringResource(
                            id = state.currentVideos[index].assignedFunction.formattedString
                        ) else null,
                        isExpired = state.currentEvent?.expired ?: false,
                        isMirrored = if (state.currentVideos.size > index) {
                            state.mirroredCameraMap[state.currentVideos[index].assignedFunction] ?: false // false means don't change orientation of player
                        } else {
                            false
                        }
                    )
                }
            }

            // Drawn after the players so the spinner sits centred on top of them.
            if (state.playersStatus == PlayerStatusEnum.Loading) {
                Loader(modifier = Modifier.align(alignment = Alignment.Center))
            }

            // Hidden once the user taps the video, leaving only the picture and the indicators.
            if (showVideo) {
                // onSeek treats newPosition as a fraction of the duration: with a duration of
                // 60000, 0.25 seeks to 15000, and nothing is sent while no duration is known.
                // onFullscreen leaves landscape by requesting sensor portrait. A mirror change
                // sends the event and then asks navigation for a snackbar raised 76dp above the
                // bottom.
                VideoPlayerControlsLandscape(
                    modifier = Modifier
                        .fillMaxSize(),
                    progress = state.currentProgress?.currentPositionPercent,
                    playersStatus = state.playersStatus,
                    mute = state.playerIsMuted,
                    onSeek = { newPosition ->
                        state.currentProgress?.duration?.let { duration ->
                            onEvent(VideoDetailEvent.OnSeekTo(position = (duration.toFloat() * newPosition).toLong()))
                        }
                    },
                    onPlayPause = { isPlaying ->
                        onEvent(VideoDetailEvent.OnPlayWhenReady(isPlaying))
                    },
                    onMuteToggle = { mute ->
                        onEvent(VideoDetailEvent.OnSetMute(mute))
                    },
                    showMute = state.videoHasAudio,
                    onFullscreen = {
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    },
                    numberOfVideos = state.videoPlayers.size,
                    currentIndex = state.indexOfPlayer,
                    changeIndexOfPlayer = { index ->
                        onEvent(VideoDetailEvent.OnChangeIndexOfPlayer(index = index))
                    },
                    currentVideos = state.currentVideos,
                    showCameraFlip = state.mirrorButtonVisible,
                    onAssignedFunctionChange = { camera ->
                        onEvent(VideoDetailEvent.OnChangeCameraMirrored(assignedFunction = camera))
                        onNavigate(
                            NavigationEvent.OnShowSnackBar(
                                message = landscapeContext.getString(R.string.video_player_mirrored_snackbar_message),
                                padding = PaddingValues(bottom = 76.dp)
                            )
                        )
                    },
                    frame = state.currentOverlayProgress,
                    showFrame = state.overlayVisible,
                    onFrameToggle = { visibility ->
                        onEvent(VideoDetailEvent.OnChangeOverlayVisibility(visibility))
                    }
                )
            }

            // Speed Indicator
            if (state.currentTracking?.eventTrackings != null) {
                // Only shown when tracking data exists, which is what the non-null assertion
                // relies on; the current playback position is passed so the displayed speed
                // follows the video.
                SpeedAndLimitIndicator(
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(all = 6.dp),
                    eventTrackings = state.currentTracking?.eventTrackings!!,
                    speedLimit = state.currentSpeedLimit,
                    speedUnit = state.currentSpeedUnit,
                    timeMillis = state.currentProgress?.currentPosition
                )
            }
        }
    }
}
