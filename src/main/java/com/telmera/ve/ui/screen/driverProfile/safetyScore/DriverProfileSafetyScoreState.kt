/*
 * Immutable state for the driver safety score screen. It holds the chosen driver, tab and time
 * range, the graph points with their axis labels, the highlighted week and the loaded score
 * details.
 */
package com.telmera.ve.ui.screen.driverProfile.safetyScore

import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.DriverProfileSafetyScoreDetails
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.network.driverProfile.model.SafetyScoreGraphValue
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * The tab and time-range defaults match the launch event's defaults. The y-axis labels run from
 * 100 down to 0 in steps of 25. The highlighted week index and its date text both start as null.
 */
data class DriverProfileSafetyScoreState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentTab: Int = 0,
    val currentTimeRangeEnum: DriverProfileTimeRangeEnum = DriverProfileTimeRangeEnum.entries[0],
    val timeRange: DriverProfileTimeRange? = null,
    val positionValues: List<SafetyScoreGraphValue> = emptyList(),
    val yAxisValues: List<Long> = listOf(100L, 75L, 50L, 25L, 0L),
    val xAxisValues: List<Pair<Int, String>> = emptyList(),
    val highlightedWeekIndex: Int? = null,
    val highlightedDateInterval: String? = null,
    val driverProfileSafetyScoreDetails: DriverProfileSafetyScoreDetails? = null,
    val currentSpeedUnit: SpeedUnit = SpeedUnit.Mph
)
