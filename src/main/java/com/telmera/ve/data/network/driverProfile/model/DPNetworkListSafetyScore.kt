/*
 * Serializable safety score summary whose three fields are nullable and default to null when
 * absent from input.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPNetworkListSafetyScore(
    var lastCompletedWeekScore: Int? = null,
    var fourWeeksTrend: Double? = null,
    var trendType: DriverProfileTrendEnum? = null
)
