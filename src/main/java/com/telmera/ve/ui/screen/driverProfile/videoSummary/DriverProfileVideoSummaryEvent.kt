/*
 * Declares the two screen events for the driver video summary: a tab click that carries the chosen
 * time range and tab index, and a launch event that carries the driver id.
 */
package com.telmera.ve.ui.screen.driverProfile.videoSummary

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

sealed interface DriverProfileVideoSummaryEvent {
    data class OnClickOnTab(
        val timeRangeEnum: DriverProfileTimeRangeEnum,
        val currentTab: Int
    ) : DriverProfileVideoSummaryEvent

    /**
     * Defaults pick tab 0 and the first declared time-range constant, so a launch with only a
     * driver id starts on the first tab.
     */
    data class OnScreenLaunch(
        val driverId: String,
        val currentTab: Int = 0,
        val timeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0]
    ) : DriverProfileVideoSummaryEvent
}
