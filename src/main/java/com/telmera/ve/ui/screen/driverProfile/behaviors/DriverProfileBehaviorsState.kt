/*
 * Holds one immutable snapshot of the driver profile behaviors screen: its loading state, the
 * selected driver, tab and time range, display options, and the behaviour counter items with their
 * distance.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviors

import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.DPNetworkBehaviourCountersItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * Every field has a default, so the no-argument constructor gives the start state, with the first
 * declared time range constant and a null timeRange. As a data class it offers copy() for derived
 * states and compares by value.
 */
data class DriverProfileBehaviorsState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentTab: Int = 0,
    val currentTimeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    val timeRangeString: String = "",
    val timeRange: DriverProfileTimeRange? = null,
    val currentSpeedUnit: SpeedUnit = SpeedUnit.Mph,
    val minorEventEnabled: Boolean = false,
    val isNormalized: Boolean = true,
    val familiesFromApi: List<DPNetworkBehaviourCountersItem> = listOf(),
    val distance: Double = 0.0,
    val isAccurate: Boolean = true,
)
