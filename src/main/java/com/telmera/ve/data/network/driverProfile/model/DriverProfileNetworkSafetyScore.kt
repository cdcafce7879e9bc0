/*
 * Mirrors a driver's safety score response as decoded by kotlinx.serialization: penalty items,
 * score, trendline and coached data series, plus optional metadata.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a JSON key is absent, decoding falls back to an empty list or null metadata.
 */
@Serializable
data class DriverProfileNetworkSafetyScore(
    var penalties: List<DPSafetyScorePenaltyItem> = listOf(),
    @SerialName("safetyScoreDataSeries")
    var dataSeries: List<DPSafetyScoreDataSeriesItem> = listOf(),
    var trendlineDataSeries: List<DPSStrendlineDataSeriesItem> = listOf(),
    var coachedDataSeries: List<DPSSCoachedDataSeriesItem> = listOf(),
    @SerialName("metadata")
    var metaData: DriverProfileNetworkMetaData? = null
)
