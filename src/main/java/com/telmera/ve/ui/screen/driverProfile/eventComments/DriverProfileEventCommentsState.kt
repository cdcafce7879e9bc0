/*
 * Immutable screen state; timeRange stays null and timeRangeString empty until the view model
 * computes a range for the selected enum.
 */
package com.telmera.ve.ui.screen.driverProfile.eventComments

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

data class DriverProfileEventCommentsState(
    val driverId: String = "",
    val currentTab: Int = 0,
    val currentTimeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    val timeRangeString: String = "",
    val timeRange: DriverProfileTimeRange? = null,
)
