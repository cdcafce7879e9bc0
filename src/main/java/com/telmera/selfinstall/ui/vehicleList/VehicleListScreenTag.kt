/*
 * Holds the screen's test tag strings for its container, vehicle list and next button as
 * compile-time constants.
 */
package com.telmera.selfinstall.ui.vehiclelist

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal object VehicleListScreenTag {
    const val NEXT_BUTTON = "next_btn"
    const val SCREEN_CONTAINER = "screen_container"
    const val VEHICLE_LIST = "vehicle_list"
}
