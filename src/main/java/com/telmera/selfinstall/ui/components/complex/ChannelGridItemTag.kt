/*
 * Declares one compile-time string constant held in a singleton object.
 */
package com.telmera.selfinstall.ui.components.complex

object ChannelGridItemTag {
    const val GRID_ITEM_LOADING = "gridItemLoading"
}
