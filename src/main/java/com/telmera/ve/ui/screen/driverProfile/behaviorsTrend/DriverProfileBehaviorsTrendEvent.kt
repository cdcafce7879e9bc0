/*
 * Closed set of launch and user-action events for the driver behaviors trend screen; since the
 * interface is sealed, an exhaustive `when` must handle each event.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviorsTrend

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum

sealed interface DriverProfileBehaviorsTrendEvent {
    /**
     * Defaults select tab 0 and the first declared time range.
     */
    data class OnScreenLaunch(
        val driverId: String,
        val currentTab: Int = 0,
        val timeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    ) : DriverProfileBehaviorsTrendEvent

    data class OnBehaviourChange(
        val behaviourId: Long,
    ) : DriverProfileBehaviorsTrendEvent

    /**
     * weekIndex is nullable, so handlers must also accept a null week.
     */
    data class OnHighlightAWeek(
        val weekIndex: Int?,
    ) : DriverProfileBehaviorsTrendEvent

    /**
     * Carries the range and tab index together, like OnScreenLaunch.
     */
    data class OnClickOnTab(
        val timeRangeEnum: DriverProfileTimeRangeEnum,
        val currentTab: Int,
    ) : DriverProfileBehaviorsTrendEvent

    data class OnMinorEventSwitchChange(
        val minorEventsEnabled: Boolean,
    ) : DriverProfileBehaviorsTrendEvent

    data class OnNormalizedChange(
        val normalized: Boolean,
    ) : DriverProfileBehaviorsTrendEvent
}
