/*
 * Draws a dimmed overlay of landscape video controls: a row with play/pause and a seek slider, and
 * below it a right-aligned row of action buttons for frame, camera flip, camera choice, mute and
 * fullscreen exit. It keeps no state of its own. Every icon, enabled flag and value comes from the
 * parameters, and every tap goes out through a callback, so the caller must recompose with the new
 * status, progress, mute flag or index after handling one. Seeking sends fractions in 0..1 through
 * onSeek, and releasing the slider then calls onPlayPause(true).
 */
package com.telmera.ve.ui.component.videoDetail

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import com.telmera.ve.ui.theme.progressVideoThumb

/**
 * Overlay video controls for on video ui
 * with full size on landscape mode
 */
@Suppress("LongParameterList")
@Composable
fun VideoPlayerControlsLandscape(
    modifier: Modifier = Modifier,
    progress: Float?,
    playersStatus: PlayerStatusEnum,
    mute: Boolean,
    onSeek: (Float) -> Unit = {},
    onPlayPause: (Boolean) -> Unit = {},
    onMuteToggle: (Boolean) -> Unit = {},
    showMute: Boolean,
    onFullscreen: () -> Unit = {},
    numberOfVideos: Int,
    currentIndex: Int,
    changeIndexOfPlayer: (Int) -> Unit,
    currentVideos: List<VideosResponse>,
    showCameraFlip: Boolean,
    onAssignedFunctionChange: (AssignedFunctionEnum) -> Unit = {},
    frame: Frame? = null,
    showFrame: Boolean,
    onFrameToggle: (Boolean) -> Unit = { _ -> },
) {
    // The caller's modifier sizes this Box, so it sets how far the overlay reaches. The background
    // is onBackground at 20% alpha, which tints the video behind it without hiding it.
    Box(
        modifier = modifier.background(
            color = MaterialTheme.colorScheme.onBackground.copy(
                alpha = .2f
            )
        ),
        contentAlignment = Alignment.TopStart
    ) {

        // Arrangement.Bottom pushes both rows to the lower edge. The progress row sits above the
        // button row because it is declared first.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Progress bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The button is disabled while Loading or Error and drawn in
                // onBackgroundVariantGray. The click handler also skips Loading, so a click in
                // that state never reaches onPlayPause.
                IconButton(
                    onClick = {
                        if (playersStatus != PlayerStatusEnum.Loading) {
                            // Passes true when Paused or Replay, the same value the slider sends
                            // to resume after a seek. Playing, or any other status that reaches
                            // here, passes false.
                            onPlayPause(playersStatus == PlayerStatusEnum.Paused || playersStatus == PlayerStatusEnum.Replay)
                        }
                    },
                    modifier = Modifier.testTag("VideoPlayerControlLandscapePlayPauseButton"),
                    enabled = playersStatus != PlayerStatusEnum.Loading && playersStatus != PlayerStatusEnum.Error,
                    colors = IconButtonDefaults.iconButtonColors().copy(
                        contentColor = Color.White,
                        disabledContentColor = onBackgroundVariantGray,
                    )
                ) {
                    Icon(
                        imageVector = when (playersStatus) {
                            // Only Playing shows Pause and only Replay shows Replay. Paused and
                            // every other status fall through to PlayArrow.
                            PlayerStatusEnum.Playing -> Icons.Filled.Pause
                            PlayerStatusEnum.Replay -> Icons.Filled.Replay
                            else -> Icons.Filled.PlayArrow
                        },
                        contentDescription = "",
                        modifier = Modifier.testTag("VideoPlayerControlViewCustomPlayPauseIcon")
                    )
                }

                // The slider is drawn only when progress is non-null. With null progress the row
                // holds just the play/pause button at the start edge.
                progress?.let {
                    // The value is a fraction matching valueRange 0f..1f, so a thumb dragged
                    // halfway gives onSeek(0.5f). Each drag step is logged and forwarded. When the
                    // drag ends, onPlayPause(true) runs whatever the status was before, so a
                    // paused video starts playing after a seek.
                    Slider(
                        value = it,
                        onValueChange = { value ->
                            Log.d("VideoDetailBodyLandscape", "slider $value")
                            onSeek(value)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("VideoPlayerControlLandscapeSlider"),
                        valueRange = 0f..1f,
                        onValueChangeFinished = {
                            onPlayPause(true)
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = progressVideoThumb,
                            activeTrackColor = Color.White,
                            activeTickColor = Color.White,
                            inactiveTrackColor = onBackgroundVariantGray,
                            inactiveTickColor = Color.White
                        )
                    )
                }
            }

            // Arrangement.End packs the buttons against the right edge in declaration order. The
            // 10.dp bottom padding lifts them off the screen edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only whether frame is non-null matters here. Its contents are not read. A tap
                // sends the negation of showFrame, so with showFrame false the callback receives
                // true.
                frame?.let {
                    VideoPlayerExtendedOverlayButton(
                        modifier = Modifier.padding(end = 4.dp),
                        onClick = { onFrameToggle(!showFrame) }
                    )
                }
                // The size check keeps currentVideos[currentIndex] inside the list when the button
                // is composed. An empty list, or an index equal to its size, hides the button
                // instead of throwing.
                if (showCameraFlip && currentIndex < currentVideos.size) {
                    // The button sends the assigned function of the current video, then logs the
                    // mirror-camera event with that function's name. It is drawn the same
                    // whatever the mirrored state.
                    VideoPlayerExtendedCameraFlipButton(
                        modifier = Modifier.padding(end = 6.dp),
                        flipVideo = {
                            onAssignedFunctionChange(currentVideos[currentIndex].assignedFunction)
                            VideoAnalytics.logEvent(
                                AppAnalyticsEvent.EventDetailsMirrorCam(
                                    true,
                                    currentVideos[currentIndex].assignedFunction.name
                                )
                            )
                        }
                    )
                }

                // Visibility depends on numberOfVideos, not on currentVideos.size. The selection
                // callback and onPlayPause are handed through unchanged, so the menu can change
                // the index and the play state.
                if (numberOfVideos > 1) {
                    VideoPlayerLandscapeSwapCameraMenu(
                        currentVideos = currentVideos,
                        selected = currentIndex,
                        onSelectCamera = changeIndexOfPlayer,
                        onPlayChange = onPlayPause
                    )
                }

                // clip comes before clickable, so the touch ripple is circular. A tap sends !mute,
                // and the icon reads the same mute flag, showing VolumeOff when it is true.
                if (showMute) {
                    Surface(
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(shape = CircleShape)
                            .testTag("VideoPlayerControlLandscapeMuteButton")
                            .clickable(
                                onClick = { onMuteToggle(!mute) },
                            ),
                        shape = CircleShape,
                        color = Color.Transparent
                    ) {
                        Icon(
                            imageVector = if (mute) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                            contentDescription = "",
                            modifier = Modifier.padding(2.dp),
                            tint = Color.White
                        )
                    }
                }
                // This button is always present. It calls onFullscreen with no argument, so the
                // caller decides what leaving fullscreen does.
                Surface(
                    modifier = Modifier
                        .padding(4.dp)
                        .clip(shape = CircleShape)
                        .testTag("VideoPlayerControlLandscapeFullscreenButton")
                        .clickable(
                            onClick = { onFullscreen() },
                        ),
                    shape = CircleShape,
                    color = Color.Transparent
                ) {
                    // The icon is always FullscreenExit because this overlay shows no other
                    // fullscreen state.
                    Icon(
                        imageVector = Icons.Default.FullscreenExit,
                        contentDescription = "",
                        modifier = Modifier.padding(2.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
