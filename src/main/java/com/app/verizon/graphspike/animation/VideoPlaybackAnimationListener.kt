/*
 * Callback contract that receives each new playback position as a Float.
 */
package com.app.verizon.graphspike.animation

interface VideoPlaybackAnimationListener {
    fun onPlaybackPositionChanged(newPositionPercentage: Float)
}
