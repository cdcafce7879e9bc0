/*
 * Events the safety score screen can send: launching it for a driver, choosing a time-range tab,
 * or highlighting one week of the graph.
 */
package com.telmera.ve.ui.screen.driverProfile.safetyScore

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

sealed interface DriverProfileSafetyScoreEvent {
    /**
     * The defaults pick tab 0 and the first declared time range, so a launch given only a driver
     * id opens on the first tab.
     */
    data class OnScreenLaunch(
        val driverId: String,
        val currentTab: Int = 0,
        val timeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0]
    ) :
        DriverProfileSafetyScoreEvent

    data class OnClickOnTab(
        val timeRangeEnum: DriverProfileTimeRangeEnum,
        val currentTab: Int
    ) :
        DriverProfileSafetyScoreEvent

    data class OnHighlightAWeek(val weekIndex: Int) : DriverProfileSafetyScoreEvent
}
