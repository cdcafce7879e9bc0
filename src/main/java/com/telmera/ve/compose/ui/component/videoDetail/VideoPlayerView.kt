/*
 * Composables that show ExoPlayer playback inside Compose and draw a separate control bar for it.
 * VideoPlayerView inflates a player layout, binds one caller-owned player to it, and routes
 * fullscreen taps to changeOrientation. VideoPlayerViewFullscreen binds one of two caller-owned
 * players. When firstPlayerFullScreen changes, it hands play state, position and speed from the
 * bound player to the other one through swapPlayersToPlayerViewTarget.
 * VideoPlayerControlViewCustom never touches a player. It shows play state and a 0..1 progress
 * fraction and reports taps and drags through callbacks.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.telmera.ve.compose.ui.theme.progressVideo
import com.telmera.ve.compose.ui.theme.progressVideoBackground
import com.telmera.ve.compose.ui.theme.progressVideoThumb

/**
 * The factory runs once, when the view is created. The update block runs on recompositions, so
 * passing a different exoPlayer instance rebinds the same view. The factory resets
 * playbackParameters to default, so any speed set on exoPlayer before first display is discarded.
 * A controller timeout of -1, a non-positive value, keeps the controls visible instead of
 * auto-hiding them.
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun VideoPlayerView(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    changeOrientation: () -> Unit = {}
) {
    Box(modifier = modifier) {
        AndroidView(
            factory = { context ->
                val playerView = LayoutInflater.from(context)
                    .inflate(com.telmera.ve.R.layout.player_view, null) as StyledPlayerView
                playerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                exoPlayer.playbackParameters = PlaybackParameters.DEFAULT
                playerView.player = exoPlayer
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setFullscreenButtonClickListener {
                    changeOrientation()
                }
                playerView
            },
            modifier = Modifier,
            update = {
                it.player = exoPlayer
            }
        )
        // Declared after the AndroidView in the Box, so it is drawn over the player at the
        // bottom-end corner. It has no content and only gives a second tap target for
        // changeOrientation.
        Surface(
            modifier = Modifier
                .padding(6.dp)
                .align(Alignment.BottomEnd)
                .testTag("VideoPlayerViewFullscreenButton")
                .clickable { changeOrientation() },
            shape = MaterialTheme.shapes.medium,
            color = Color.Black.copy(alpha = 0.3f)
        ) {

        }
    }
}


/**
 * The view shows videoPlayer when firstPlayerFullScreen is true or player is null. Otherwise it
 * shows player.
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun VideoPlayerViewFullscreen(
    modifier: Modifier = Modifier,
    firstPlayerFullScreen : Boolean,
    videoPlayer: ExoPlayer,
    player: ExoPlayer?,
    changeOrientation: () -> Unit = {}
) {
    // Built in code rather than inflated, with fixed-height resizing on a black background, so the
    // video fits the view's height.
    AndroidView(
        factory = { context ->
            val playerView = StyledPlayerView(context)
            playerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            playerView.setBackgroundColor(
                playerView.resources.getColor(
                    com.telmera.ve.R.color.black, null
                )
            )
            playerView.player = if (firstPlayerFullScreen || player == null) {
                videoPlayer
            } else {
                player
            }
            playerView.setFullscreenButtonClickListener {
                changeOrientation()
            }
            playerView
        },
        modifier = modifier,
        update = { playerView ->
            if (player != null && playerView.player == player && firstPlayerFullScreen) {
                swapPlayersToPlayerViewTarget(
                    playerView = playerView,
                    oldPlayer = player,
                    newPlayer = videoPlayer
                )
            } else if (player != null && playerView.player == videoPlayer && !firstPlayerFullScreen) {
                swapPlayersToPlayerViewTarget(
                    playerView = playerView,
                    oldPlayer = videoPlayer,
                    newPlayer = player
                )
            }
        }
    )
}

@SuppressLint("UnsafeOptInUsageError")
private fun swapPlayersToPlayerViewTarget(
    playerView: StyledPlayerView,
    oldPlayer: ExoPlayer,
    newPlayer: ExoPlayer
) {
    // The view is unbound first, so the state copy below runs while the view is attached to
    // neither player.
    playerView.player = null
    // Copies playWhenReady, position and speed; oldPlayer is not paused or stopped here. For
    // example, if oldPlayer is at 42000 ms and playing at 1.5x, newPlayer seeks to 42000 ms and
    // plays at 1.5x once ready.
    newPlayer.playWhenReady = oldPlayer.playWhenReady
    newPlayer.seekTo(oldPlayer.currentPosition)
    newPlayer.playbackParameters = oldPlayer.playbackParameters
    playerView.player = newPlayer
    // Reapplied after the rebind so the swapped-in player keeps the fixed-height fit used by the
    // fullscreen view.
    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
}


/**
 * A stateless control bar: the icon shows Pause while playerIsPlaying is true and PlayArrow
 * otherwise.
 */
@Composable
fun VideoPlayerControlViewCustom(
    modifier: Modifier = Modifier,
    currentPositionPercent: Float?,
    playerIsPlaying: Boolean,
    onPositionChange: (Float) -> Unit = {},
    onPlayChange: (Boolean) -> Unit = {}
) {

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(0.dp),
        elevation = 2.dp
    ) {
        Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Surface(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .testTag("VideoPlayerControlViewCustomPlayPauseButton")
                    .clickable { onPlayChange(!playerIsPlaying) },
                shape = CircleShape,
                color = Color.Transparent
            ) {

                Icon(
                    modifier = Modifier
                        .padding(2.dp),
                    imageVector = if (playerIsPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = "VideoPlayerControlViewCustomPlayPauseIcon",
                )
            }
            // When currentPositionPercent is null, the slider is hidden and only the play/pause
            // button remains.
            currentPositionPercent?.let {
                Box(Modifier.fillMaxWidth().padding(end = 36.dp)) {
                    // Values are fractions of the video, so 0.25 means a quarter of the way in.
                    // onPositionChange fires with the fraction on every drag step, and the caller
                    // must convert it to a time.
                    Slider(
                        modifier = Modifier.fillMaxWidth().testTag("VideoPlayerControlViewCustomSlider"),
                        value = it,
                        onValueChange = {
                            Log.d("slider", it.toString())
                            onPositionChange(it)
                        },
                        valueRange = 0f..1f,
                        colors =
                        SliderDefaults.colors(
                            thumbColor = progressVideoThumb,
                            activeTrackColor = progressVideo,
                            inactiveTrackColor = progressVideoBackground,
                            activeTickColor = progressVideo,
                            inactiveTickColor = progressVideo
                        )
                    )
                }
            }
        }
    }
}
