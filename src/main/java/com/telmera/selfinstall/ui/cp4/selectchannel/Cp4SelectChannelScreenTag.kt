/*
 * Holds fixed string tags, one per element of the channel selection screen, that code can use to
 * find those elements.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object Cp4SelectChannelScreenTag {
    const val SCREEN_CONTAINER: String = "select_channel_screen"
    const val CHANNEL_GRID_ITEM: String = "channel_grid_item"
    const val REFRESH_CAMERA_BUTTON: String = "refresh_camera_button"
    const val GET_HELP_LINK: String = "get_help_link"
    const val NEXT_BUTTON: String = "next_button"
}
