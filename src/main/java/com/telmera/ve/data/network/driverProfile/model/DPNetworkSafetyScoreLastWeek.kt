/*
 * Carries a weekly safety score decoded by kotlinx.serialization; each field defaults to null, so
 * absent JSON keys decode as null.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "metadata" maps to metaData; other keys match property names.
 */
@Serializable
data class DPNetworkSafetyScoreLastWeek(
    var weekStart: String? = null,
    var weekEnd: String? = null,
    var safetyScore: Int? = null,
    var safetyScoreOffset: Int? = null,
    var trendType: String? = null,
    @SerialName("metadata")
    var metaData: DriverProfileNetworkMetaData? = null
)
