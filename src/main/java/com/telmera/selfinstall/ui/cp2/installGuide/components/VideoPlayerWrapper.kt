package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * A player for [url], made once per url and released when it leaves the composition; it starts
 * playing as soon as it is ready only when [playWhenReady] is set.
 */
@Composable
fun rememberVideoState(url: String, playWhenReady: Boolean): Player {
    val context = LocalContext.current
    // The player is keyed on url only. A new url builds a new player, but a later change of
    // playWhenReady never reaches the one already built.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            this.playWhenReady = playWhenReady
            prepare()
        }
    }
    // This effect is keyed on the same player, so a url change releases the old player when the
    // new one takes its place.
    DisposableEffect(player) { onDispose { player.release() } }
    return player
}

/** Pairs [player] with the url of the item it was set up for. */
fun VideoPlayerWrapper(player: Player): PlayerWrapper =
    PlayerWrapper(url = player.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty(), exoPlayer = player)
