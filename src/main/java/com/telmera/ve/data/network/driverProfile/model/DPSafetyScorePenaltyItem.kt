/*
 * Serializable penalty entry: an optional label plus its data series, which decodes as an empty
 * list when absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPSafetyScorePenaltyItem(
    var label: String? = null,
    var dataSeries: List<DPSSPenaltyDataSeriesItem> = emptyList()
)
