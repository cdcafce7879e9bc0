/*
 * Serializable driver entry carrying a weekly score, a four-week trend and a safety threshold.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to defaults: id becomes 0 and every other field becomes null.
 */
@Serializable
data class DriverProfileListDriver(
    var id: Int = 0,

    var name: String? = null,

    var lastCompletedWeekScore: Int? = null,

    var fourWeeksTrend: Double? = null,

    var trendEnum: DriverProfileTrendEnum? = null,

    var safetyScoreThreshold: Int? = null
)
