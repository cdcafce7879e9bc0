/*
 * Connects the custom player control view to `VideoDetailViewModel`. The current position fraction
 * and the playing flag flow down to the view. Seek and play/pause events flow back to the view
 * model as `seekTo` and `playWhenReady` calls.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmera.ve.compose.domain.videoDetail.model.PlayerPositionData
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel

@Composable
fun VideoDetailPlayerControlBar(
    data: PlayerPositionData?,
    videoDetailViewModel: VideoDetailViewModel,
) {
    val modifier = Modifier.fillMaxWidth()
    val isPlaying = videoDetailViewModel.playerIsPlay

    VideoPlayerControlViewCustom(
        modifier = modifier,
        currentPositionPercent = data?.currentPositionPercent,
        playerIsPlaying = isPlaying,
        onPositionChange = {
            data?.duration?.let { position ->
                val positionMs = ((position.toFloat() * it!!).toLong())
                videoDetailViewModel.seekTo(position = positionMs)
            }
        },
        onPlayChange = {
            videoDetailViewModel.playWhenReady(play = it)
        },
    )
}
