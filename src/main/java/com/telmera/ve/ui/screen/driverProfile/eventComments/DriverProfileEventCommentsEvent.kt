/*
 * User actions the event-comments view model handles: a launch carrying the driver id, and a tab
 * click carrying a new tab index and time range.
 */
package com.telmera.ve.ui.screen.driverProfile.eventComments

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

sealed interface DriverProfileEventCommentsEvent {
    data class OnScreenLaunch(
        val driverId: String,
        val currentTab: Int = 0,
        val timeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    ) : DriverProfileEventCommentsEvent

    data class OnClickOnTab(
        val timeRangeEnum: DriverProfileTimeRangeEnum,
        val currentTab: Int,
    ) : DriverProfileEventCommentsEvent
}
