/*
 * Unannotated holder of driver averages, total distance, per-week counters and an optional
 * severity breakdown, with weeks defaulting to empty.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DriverProfileCounters(
    val averageCoached: Double,
    val averageEvents: Double,
    val totalDistance: Double,
    val weeks: List<DPCountersWeeks> = emptyList(),
    val isNotAccurate: Boolean,
    val totalCountersBySeverity: DPCountersWeeksBySeverity? = null
)
