/*
 * Pairs a URL string with a media3 Player in one value.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.media3.common.Player

data class PlayerWrapper(
    val url: String,
    val exoPlayer: Player
)
