/*
 * Models one series point read from JSON: a date kept as a raw string and a decimal value.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DPSStrendlineDataSeriesItem(
    @SerialName("date")
    var date: String? = null,
    @SerialName("value")
    var value: Double? = null
)
