/*
 * Holds a safety score for a time range; the coached count starts at zero, the other numbers at
 * null.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DriverProfileSafetyScoreWeekEx(
    val timeRange: DriverProfileTimeRange,
    var value: Int? = null,
    var offset: Int? = null,
    var totalCoached: Int = 0,
    var trendPosition: Double? = null,
    var safetyScoreThreshold: Int? = null

)
