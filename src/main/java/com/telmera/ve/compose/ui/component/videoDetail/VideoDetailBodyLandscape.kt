/*
 * Lays out the landscape video detail screen as a stack: a fullscreen player at the bottom, then
 * an optional swap button and a speed-and-limit overlay drawn on top. Which player fills the
 * screen is set by the caller's firstPlayerFullScreen flag. The swap button only reports the
 * inverted flag back through a callback, so the caller must keep the state and recompose with the
 * new value. The view model supplies the players, tracking data and speed settings, and the caller
 * supplies the playback position.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SwapHorizontalCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.domain.videoDetail.model.PlayerPositionData
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel

@Composable
fun VideoDetailBodyLandscape(
    videoDetailViewModel: VideoDetailViewModel,
    doublePlayer: Boolean,
    changeOrientation: (Int) -> Unit,
    playerPositionData: PlayerPositionData?,
    firstPlayerFullScreen: Boolean,
    changeFirstPlayerFullScreen: (Boolean) -> Unit
) {
    // Box draws its children in declaration order, so the button and indicator declared later sit
    // above the player.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // With no first player the video view is skipped entirely, but the overlays below can
        // still render; the second player may be null.
        videoDetailViewModel.videoPlayer?.let { exoPlayer1 ->
            VideoPlayerViewFullscreen(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxWidth()
                    .testTag("VideoDetailBodyLandscapeVideoPlayer"),
                firstPlayerFullScreen,
                exoPlayer1,
                videoDetailViewModel.videoPlayer2,
                changeToPortrait = { changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) }
            )
        }
        // The swap control appears only in double-player mode; clicking it passes the opposite of
        // the current flag, e.g. true becomes false.
        if (doublePlayer) {
            IconButton(
                onClick = { changeFirstPlayerFullScreen(!firstPlayerFullScreen) },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("VideoDetailBodyLandscapeSwapVideo")
                    .padding(6.dp)
            ) {
                Icon(
                    imageVector = Icons.Outlined.SwapHorizontalCircle,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(46.dp)
                )
            }
        }

        // The indicator shows only when both the current tracking and its event list are non-null;
        // playerTime stays null without position data.
        videoDetailViewModel.currentTracking?.eventTrackings?.let { eventTrackings ->
            SpeedAndLimitIndicator(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp),
                eventTrackings = eventTrackings,
                currentSpeedLimit = videoDetailViewModel.currentSpeedLimit,
                currentSpeedUnit = videoDetailViewModel.currentSpeedUnit,
                playerTime = playerPositionData?.currentPosition
            )
        }
    }
}
