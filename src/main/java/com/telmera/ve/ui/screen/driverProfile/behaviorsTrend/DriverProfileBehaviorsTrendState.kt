/*
 * Holds the whole state of a driver's behaviour-trend screen as one immutable value. It covers the
 * selected tab, time range, speed unit and behaviour, plus the chart's axes, point values,
 * averages, highlighted week and counters. Because it is a data class, changes are made by
 * producing new copies with copy.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviorsTrend

import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.DriverProfileCounters
import com.telmera.ve.data.network.driverProfile.model.DriverProfileKPIItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.network.driverProfile.model.PositionValue
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * The defaults describe the starting screen: OnStartState, an empty driver id, the first
 * time-range entry, Mph, normalization on, minor events off, behaviour id 2, empty chart lists and
 * a zero y-axis maximum. The nullable fields stay null until they are set.
 */
data class DriverProfileBehaviorsTrendState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentTab: Int = 0,
    val currentTimeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    val timeRange: DriverProfileTimeRange? = null,
    val currentSpeedUnit: SpeedUnit = SpeedUnit.Mph,
    val minorEventEnabled: Boolean = false,
    val isNormalized: Boolean = true,
    val behaviours: List<DriverProfileKPIItem> = emptyList(),
    val currentBehaviourId: Long = 2,
    val currentBehaviourText: String = "",
    val positionValues: List<PositionValue> = emptyList(),
    val yAxisValueMax: Double = 0.0,
    val yAxisValues: List<Long> = emptyList(),
    val xAxisValues: List<Pair<Int, String>> = emptyList(),
    val averageEvents: Double = 0.0,
    val averageCoached: Double = 0.0,
    val highlightedWeekIndex: Int? = null,
    val highlightedDateInterval: String? = null,
    val driverProfileCounters: DriverProfileCounters? = null
)
