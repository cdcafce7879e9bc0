/*
 * Polls an optional ExoPlayer about every 100 ms and emits a PlayerPositionData with position,
 * played fraction, buffered position, buffered percentage and duration. A non-null
 * newTimeLinePosition on the view model is reported in place of the player's current position. The
 * flow never completes by itself and only stops when its collector is cancelled.
 */
package com.telmera.ve.compose.ui.viewModel

import com.google.android.exoplayer2.ExoPlayer
import com.telmera.ve.compose.domain.videoDetail.model.PlayerPositionData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VideoDetailViewModel.currentProgressFlow(exoPlayer: ExoPlayer?): Flow<PlayerPositionData> =
    flow {
        // Ends only through cancellation, which delay checks on each pass.
        while (true) {
            // With a null player nothing is emitted, but polling continues.
            exoPlayer?.let { player ->
                if (newTimeLinePosition != null) {
                    // A pending timeline position takes precedence over the player's own position
                    emit(
                        PlayerPositionData(
                            newTimeLinePosition,
                            newTimeLinePosition!!
                                .toFloat() / player.duration.toFloat(),
                            player.bufferedPosition,
                            player.bufferedPercentage.toFloat(),
                            player.duration
                        )
                    )

                } else {
                    // Fraction is position over duration as floats, e.g. 30000 ms of 120000 ms
                    // gives 0.25.
                    emit(
                        PlayerPositionData(
                            player.currentPosition,
                            player.currentPosition
                                .toFloat() / player.duration.toFloat(),
                            player.bufferedPosition,
                            player.bufferedPercentage.toFloat(),
                            player.duration
                        )
                    )
                }
            }

            // About ten emissions per second while a player is present.
            delay(100)
        }
    }
