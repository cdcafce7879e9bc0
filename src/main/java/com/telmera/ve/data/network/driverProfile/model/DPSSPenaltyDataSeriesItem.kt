/*
 * One serializable series point with a date string and a Double value, both defaulting to null.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPSSPenaltyDataSeriesItem(
    var date: String? = null,
    var value: Double? = null
)
