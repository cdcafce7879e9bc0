/*
 * Serializable KPI entry whose id is read from the kpiTypeId key, falling back to 0 when absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileKPIItem(
    @SerialName("kpiTypeId")
    var id: Long = 0,
    var name: String? = null
)
