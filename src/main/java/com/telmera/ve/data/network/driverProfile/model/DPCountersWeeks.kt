package com.telmera.ve.data.network.driverProfile.model

/**
 * Totals start at zero and are mutable. countersBySeverity stays null until assigned. Not marked
 * Serializable, unlike the series item.
 */
data class DPCountersWeeks(
    val timeRange: DriverProfileTimeRange,
    // total coached
    var totalCoached: Double = 0.0,
    // total events
    var totalEvents: Double = 0.0,
    // total distance
    var totalDistance: Double = 0.0,
    // is not accurate
    var isNotAccurate: Boolean = false,
    var countersBySeverity: DPCountersWeeksBySeverity? = null
)
