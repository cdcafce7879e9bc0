/*
 * Describes a time range by UTC and local strings, empty by default, plus Date bounds and graph
 * day settings.
 */
package com.telmera.ve.data.network.driverProfile.model

import java.util.Date

data class  DriverProfileTimeRange(
    val startTimeUTC: String = "",
    val startTimeLOCAL: String = "",
    val endTimeUTC: String = "",
    val endTimeLOCAL: String = "",
    val endTimeDate: Date,
    val startTimeDate: Date,
    val numberOfDaysForGraph: Int,
    val startDayIndex:Int = 0
)
