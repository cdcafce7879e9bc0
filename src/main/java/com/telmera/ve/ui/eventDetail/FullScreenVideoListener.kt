/*
 * Declares the playback callbacks that FullScreenVideoFragment relies on to move video between its
 * own view and the portrait player.
 */
package com.telmera.ve.ui.eventDetail

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

interface FullScreenVideoListener {
    val videoPlayerViews: List<Player>
    var currentVideoPlayerIndex: Int
    fun switchToPortraitVideoPlayback(targetPlayerView: PlayerView)
    /**
     * selectedVideoIndex chooses which video starts in the full-screen view.
     */
    fun switchToFullScreenVideoPlayback(
        targetPlayerView: PlayerView,
        selectedVideoIndex: Int = 0,
    )

    fun togglePlayerView(targetPlayerView: PlayerView)

    fun onPlayButtonClicked()
    fun onPauseButtonClicked()

    fun hasMultipleVideos(): Boolean
}
