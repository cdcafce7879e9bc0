/*
 * Serializable model holding an optional localized name and its penalty behaviours, which default
 * to null and an empty list when absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileKpiPenalty(
    val localizedName: String? = null,
    val behaviours: List<KpiPenaltiesBehaviour> = emptyList()
)
