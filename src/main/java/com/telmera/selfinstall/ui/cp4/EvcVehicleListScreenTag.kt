/*
 * Collects constant tag strings for parts of the vehicle list screen, so code that sets a tag and
 * code that looks it up share one spelling.
 */
package com.telmera.selfinstall.ui.cp4

internal object EvcVehicleListScreenTag {
    const val SCREEN_CONTAINER = "screen_container"
    const val EMPTY_LIST_CONTENT_TAG = "empty_list_tag"
    const val VEHICLE_LIST = "vehicle_list"
    const val NEXT_BTN = "next_btn"
    const val HELP_LINK = "help_link_text"
}
