/*
 * Holds one week's safety score, offset, trend and threshold, keyed by a date string.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DriverProfileSafetyScoreWeek(
    var date: String,
    var value: Int? = null,
    var offset: Int? = null,
    var trendType: DriverProfileTrendEnum? = null,
    var safetyScoreThreshold: Int? = null
)
