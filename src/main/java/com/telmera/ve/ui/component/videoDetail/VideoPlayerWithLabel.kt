/*
 * Shows the player's current video in an inflated PlayerView with an optional label over its
 * top-start corner, or an error panel carrying the label instead. The expiry check is tried first,
 * so an expired item shows the expired message even when a media URI exists. Otherwise a missing
 * or blank URI shows the removed-video message. Mirroring is applied in the view's update step by
 * setting its horizontal scale.
 */
package com.telmera.ve.ui.component.videoDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.telmera.ve.R

@Composable
fun VideoPlayerWithLabel(
  modifier: Modifier = Modifier,
  player: ExoPlayer?,
  label: String?,
  isExpired: Boolean,
  isMirrored: Boolean,
) {
  // A null player, no current item or no local configuration all give null here, which leads to
  // the removed-video branch.
  val mediaUri = player?.currentMediaItem?.localConfiguration?.uri?.toString()

  when {
    isExpired -> VideoPlayerErrorWithLabel(
      modifier = modifier.fillMaxSize(),
      errorText = stringResource(R.string.expired_message),
      label = label
    )
    !mediaUri.isNullOrBlank() -> Box(
          modifier = modifier.testTag("VideoPlayerWithLabelContainer"),
          contentAlignment = Alignment.TopStart) {
        // Keyed on player, so the factory lambda is only rebuilt when a different player instance
        // is passed.
        val playerViewFactory = remember(player) {
          { context: Context ->
              val playerView =
                  LayoutInflater.from(context)
                      .inflate(R.layout.player_view, null) as PlayerView
              // The layout is inflated without a parent, so these fill-parent params are set by
              // hand.
              playerView.layoutParams =
                  ViewGroup.LayoutParams(
                      ViewGroup.LayoutParams.MATCH_PARENT,
                      ViewGroup.LayoutParams.MATCH_PARENT,
                  )
              playerView.setBackgroundColor(Color.Black.toArgb())
              playerView.player = player
              playerView
          }
        }

        // The update step also reassigns the player, so an existing view follows a newly passed
        // player along with the current mirror flag.
        val updateMirror = remember(player, isMirrored) {
          { styledPlayerView: PlayerView ->
              styledPlayerView.player = player
              // Flip the view horizontally when the video should be shown mirrored
              if (isMirrored) {
                  styledPlayerView.scaleX = -1f
              } else {
                  styledPlayerView.scaleX = 1f
              }
          }
        }

        AndroidView(
            factory = playerViewFactory,
            modifier = Modifier,
            update = updateMirror)

        // Drawn after the AndroidView, so the label sits on top of the video.
        label?.let {
            VideoPlayerLabel(modifier = Modifier.align(Alignment.TopStart), text = label)
        }
    }
    else -> {
      VideoPlayerErrorWithLabel(
        modifier = modifier.fillMaxSize(),
        errorText = stringResource(R.string.video_removed_message),
        label = label
      )
    }
  }
}
