/*
 * Serializable behaviour entry; every field is nullable and defaults to null when absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPKpiPenaltiesBehaviourItem(
    var name: String? = null,
    var localizedName: String? = null,
    var maxPenalty: Double? = null,
)
