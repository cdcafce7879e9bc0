/*
 * Serializable holder of KPI penalty families; an absent families field decodes to an empty list.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkKpiPenalties (
    var families:List<DPKpiPenaltiesFamilyItem> = emptyList()
)
