/*
 * Gathers, as one immutable value, the load status, the chosen tab, time range and speed unit, the
 * chart bars and axis labels, the per-level averages and the highlighted week for the driver
 * profile video class levels screen.
 */
package com.telmera.ve.ui.screen.driverProfile.videoClassLevels

import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.BarValue
import com.telmera.ve.data.network.driverProfile.model.DriverProfileCounters
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * Every field has a default, so a no-argument instance starts in OnStartState with tab 0, the
 * first DriverProfileTimeRangeEnum entry, Mph, minor events off, normalization on, empty chart
 * lists, zero averages and a null time range, highlight and counters.
 */
data class DriverProfileVideoClassLevelsState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentTab: Int = 0,
    val currentTimeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    val timeRange: DriverProfileTimeRange? = null,
    val currentSpeedUnit: SpeedUnit = SpeedUnit.Mph,
    val minorEventEnabled: Boolean = false,
    val isNormalized: Boolean = true,
    val barValues: List<BarValue> = emptyList(),
    val yAxisValueMax: Double = 0.0,
    val yAxisValues: List<Long> = emptyList(),
    val xAxisValues: List<Pair<Int, String>> = emptyList(),
    val averageEvents: Double = 0.0,
    val averageCoached: Double = 0.0,
    val averageCritical: Double = 0.0,
    val averageMajor: Double = 0.0,
    val averageModerate: Double = 0.0,
    val averageMinor: Double = 0.0,
    val highlightedWeekIndex: Int? = null,
    val highlightedDateInterval: String? = null,
    val driverProfileCounters: DriverProfileCounters? = null
)
