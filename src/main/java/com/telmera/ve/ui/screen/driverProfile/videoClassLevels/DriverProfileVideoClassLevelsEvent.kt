/*
 * Models the video class levels screen's inputs as one sealed type: a launch carrying the driver
 * id and an optional tab and time range, plus switch, normalization, week-highlight and tab-click
 * changes.
 */
package com.telmera.ve.ui.screen.driverProfile.videoClassLevels

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

sealed interface DriverProfileVideoClassLevelsEvent {
    data class OnScreenLaunch(
        val driverId: String,
        val currentTab: Int = 0,
        val timeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0]
    ) : DriverProfileVideoClassLevelsEvent

    data class OnMinorEventSwitchChange(
        val minorEventsEnabled: Boolean
    ) : DriverProfileVideoClassLevelsEvent

    data class OnNormalizedChange(val normalized: Boolean) : DriverProfileVideoClassLevelsEvent

    data class OnHighlightAWeek(val weekIndex: Int?) : DriverProfileVideoClassLevelsEvent

    data class OnClickOnTab(
        val timeRangeEnum: DriverProfileTimeRangeEnum,
        val currentTab: Int
    ) : DriverProfileVideoClassLevelsEvent
}
