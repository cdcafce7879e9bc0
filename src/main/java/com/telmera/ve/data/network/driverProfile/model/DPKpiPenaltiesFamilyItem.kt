/*
 * Serializable family of behaviour entries; localizedName is read from the localizedFamilyName
 * key, and missing behaviours become an empty list.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DPKpiPenaltiesFamilyItem(
    @SerialName("localizedFamilyName")
    var localizedName: String? = null,
    var behaviours: List<DPKpiPenaltiesBehaviourItem> = emptyList(),
)
