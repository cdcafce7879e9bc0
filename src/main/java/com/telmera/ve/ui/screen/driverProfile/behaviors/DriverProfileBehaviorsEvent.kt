/*
 * Defines the user actions sent to the driver profile behaviors screen's handler, each carrying
 * the values it needs.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviors

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

sealed interface DriverProfileBehaviorsEvent {
    /**
     * Defaults start on tab 0 and the first declared time range entry.
     */
    data class OnScreenLaunch(
        val driverId: String,
        val currentTab: Int = 0,
        val timeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0]
    ) : DriverProfileBehaviorsEvent
    data class OnClickOnTab(
        val timeRangeEnum: DriverProfileTimeRangeEnum,
        val currentTab: Int
    ) : DriverProfileBehaviorsEvent
    /**
     * Carries the new switch state.
     */
    data class OnMinorEventSwitchChange(val minorEventsEnabled: Boolean) : DriverProfileBehaviorsEvent
    data class OnNormalizedChange(val normalized: Boolean) : DriverProfileBehaviorsEvent
}
