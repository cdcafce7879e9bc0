package com.telmera.ve.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer

/**
 * Declares one call that builds an ExoPlayer for a media URI.
 */
interface IExoPlayerHelper {
    fun getExoPlayer(uri: Uri): ExoPlayer
}
