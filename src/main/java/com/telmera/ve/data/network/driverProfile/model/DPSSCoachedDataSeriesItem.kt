/*
 * One serializable series point: a date string and an integer value, both defaulting to null when
 * absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPSSCoachedDataSeriesItem(
    var date: String? = null,
    var value: Int? = null
)
