/*
 * Callback receiving the adapter position a snapping list settles on.
 */
package com.telmera.ve.ui.vod.map

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
