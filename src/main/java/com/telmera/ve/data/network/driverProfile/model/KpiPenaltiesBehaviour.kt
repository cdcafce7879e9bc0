/*
 * Serializes a localized name with weekly penalty values, and fields left out take their defaults.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class KpiPenaltiesBehaviour(
    var localizedName: String? = null,
    val penaltyForWeek: List<Float> = emptyList()
)
