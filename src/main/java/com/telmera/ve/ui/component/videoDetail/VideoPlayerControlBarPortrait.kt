/*
 * Renders the portrait video control bar: a play/pause/replay button, a seek slider working in
 * fractions from 0 to 1, and a mute toggle shown only for videos with audio.
 * VideoPlayerControlBarPortrait holds no state and draws purely from the values and callbacks it
 * is given. VideoPlayerInitControlBarPortrait reads those values from a VideoDetailState and turns
 * each callback into a VideoDetailEvent passed to onEvent. A slider fraction becomes a seek
 * position by scaling the state's duration, and releasing the slider always asks for playback.
 */
package com.telmera.ve.ui.component.videoDetail

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailState
import com.telmera.ve.ui.theme.progressVideo
import com.telmera.ve.ui.theme.progressVideoBackground
import com.telmera.ve.ui.theme.progressVideoThumb

@Composable
fun VideoPlayerInitControlBarPortrait(
    state: VideoDetailState,
    onEvent: (VideoDetailEvent) -> Unit = {},
) {

    // Adapts the screen state to the control bar and keeps that bar free of any VideoDetailState
    // knowledge.
    VideoPlayerControlBarPortrait(
        modifier = Modifier.fillMaxWidth(),
        playersStatus = state.playersStatus,
        currentPositionPercent = state.currentProgress?.currentPositionPercent,
        mute = state.playerIsMuted,
        videoHasAudio = state.videoHasAudio,
        onPositionChange = { percent ->
            state.currentProgress?.duration?.let {
                // Scales the duration by the slider fraction, e.g. duration 120000 and percent
                // 0.25 give 30000f, sent as OnSeekTo(30000); toLong truncates any fraction. A null
                // progress or duration drops the seek without sending an event.
                val position = it.toFloat() * percent
                onEvent(VideoDetailEvent.OnSeekTo(position.toLong()))
            }
        },
        onPlayChange = { playerStatus ->
            onEvent(VideoDetailEvent.OnPlayWhenReady(playerStatus))
            if (state.feedbackLayoutVisible) {
                // Any play or pause toggle also hides a visible feedback layout, so the two never
                // show together after user interaction.
                onEvent(VideoDetailEvent.OnHideFeedbackLoop(null))
            }
        },
        onMute = { mute ->
            onEvent(VideoDetailEvent.OnSetMute(mute))
        },
    )
}


/**
 * Both the icon and the enabled state of each control are derived from playersStatus, so the
 * caller only needs to update that status.
 */
@Composable
fun VideoPlayerControlBarPortrait(
    modifier: Modifier = Modifier,
    currentPositionPercent: Float?,
    playersStatus: PlayerStatusEnum,
    mute: Boolean,
    onPositionChange: (Float) -> Unit = {},
    onPlayChange: (Boolean) -> Unit = {},
    onMute: (Boolean) -> Unit = {},
    videoHasAudio: Boolean,
) {


    // A zero-radius shape gives square corners while keeping the 2.dp shadow.
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.primaryContainer,
        tonalElevation = 0.dp,
        shadowElevation = 2.dp,
        shape = RoundedCornerShape(0.dp),
    ) {
        // Controls are laid out left to right: play button, then the slider in 90% of the
        // remaining width, then the mute icon.
        Row(
            modifier = Modifier.padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Play button
            IconButton(
                modifier = Modifier
                    .size(37.dp)
                    .testTag("VideoPlayerControlViewCustomPlayPauseButton"),
                enabled = playersStatus != PlayerStatusEnum.Loading && playersStatus != PlayerStatusEnum.Error,
                onClick = {
                    if (playersStatus != PlayerStatusEnum.Loading) {
                        // Request playback when paused or finished, otherwise pause
                        onPlayChange(playersStatus == PlayerStatusEnum.Paused || playersStatus == PlayerStatusEnum.Replay)
                    }
                },
            ) {

                // The button is disabled during Loading and Error, and its click passes true for
                // Paused or Replay and false otherwise; for example, Playing sends false to pause.
                Icon(
                    modifier = Modifier.testTag("VideoPlayerControlViewCustomPlayPauseIcon"),
                    imageVector = when (playersStatus) {
                        // Pause shows only while Playing, and Replay only in the Replay state.
                        PlayerStatusEnum.Playing -> Icons.Filled.Pause
                        PlayerStatusEnum.Replay -> Icons.Filled.Replay
                        else -> Icons.Filled.PlayArrow
                    },
                    contentDescription = "",
                )
            }


            // Slider
            Box(
                modifier = Modifier.fillMaxWidth(0.9f),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null percent draws the thumb at 0. Every drag step calls onPositionChange, so
                // seeks go out continuously while dragging. Releasing always sends
                // onPlayChange(true), so playback resumes even if it was paused before. The slider
                // is disabled only in Error and stays usable during Loading.
                Slider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VideoPlayerControlViewCustomSlider"),
                    enabled = playersStatus != PlayerStatusEnum.Error,
                    value = currentPositionPercent ?: 0f,
                    onValueChange = {
                        Log.d("slider", it.toString())
                        onPositionChange.invoke(it)
                    },
                    onValueChangeFinished = {
                        onPlayChange(true)
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = progressVideoThumb,
                        activeTrackColor = progressVideo,
                        activeTickColor = progressVideo,
                        inactiveTrackColor = progressVideoBackground,
                        inactiveTickColor = progressVideo,
                    ),
                    valueRange = 0f..1f,
                )
            }

            // Mute button
            if (videoHasAudio) {
                // The clip comes before clickable so the touch ripple stays inside the circle.
                // Each click sends the opposite of the current mute flag.
                Surface(
                    modifier = Modifier
                        .padding(start = 2.dp, end = 4.dp)
                        .clip(CircleShape)
                        .testTag("VideoPlayerControlViewCustomMuteButton")
                        .clickable(onClick = { onMute(!mute) }),
                    shape = CircleShape,
                    color = Color.Transparent,
                ) {
                    // The icon follows the mute value passed in, so it only flips once the caller
                    // feeds back the new state.
                    Icon(
                        modifier = Modifier
                            .padding(2.dp)
                            .testTag("VideoPlayerControlViewCustomMuteIcon"),
                        imageVector = if (mute) {
                            Icons.AutoMirrored.Filled.VolumeOff
                        } else {
                            Icons.AutoMirrored.Filled.VolumeUp
                        },
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
    }
}
