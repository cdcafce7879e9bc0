/*
 * Models one series point read from JSON: a date string, an integer value and an offset.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves a key out still decodes.
 */
@Serializable
data class DPSafetyScoreDataSeriesItem(
    @SerialName("date")
    var date: String? = null,
    @SerialName("value")
    var value: Int? = null,
    @SerialName("offset")
    var offset: Int? = null
)
