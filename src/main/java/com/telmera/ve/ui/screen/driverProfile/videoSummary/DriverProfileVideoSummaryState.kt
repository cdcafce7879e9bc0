/*
 * Holds the immutable state of the driver video summary screen: load status, driver id, selected
 * tab and time range, the range text and object, and the summary elements; as a data class it
 * changes through copies.
 */
package com.telmera.ve.ui.screen.driverProfile.videoSummary

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.network.driverProfile.model.DriverProfileVideoSummaryElement
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * Defaults match OnScreenLaunch's defaults (tab 0, first time-range entry); timeRange stays null
 * and the element list stays empty until set.
 */
data class DriverProfileVideoSummaryState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentTab: Int = 0,
    val currentTimeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    val timeRangeString: String = "",
    val timeRange: DriverProfileTimeRange? = null,
    val videoSummaryElements: List<DriverProfileVideoSummaryElement> = emptyList()
)
