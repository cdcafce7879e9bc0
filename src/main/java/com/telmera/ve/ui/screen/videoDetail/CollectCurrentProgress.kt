/*
 * Forwards progress values from the player helper into the given collector, or a single null when
 * no player is supplied.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.data.model.videoDetail.PlayerPositionData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun VideoDetailViewModel.collectCurrentProgress(
    appSessionHelper: FlowCollector<PlayerPositionData?>,
    it: ExoPlayer?,
) {
    // A null player gives flowOf(null), so collection ends right after one null.
    val progressFlow = it?.let { exoPlayer ->
        exoPlayerHelper.currentProgressFlow(exoPlayer)
    } ?: flowOf(null)

    appSessionHelper.emitAll(progressFlow)
}
