/*
 * Holds a nullable label and a list of data series items, which is empty when its key is absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkCounters(
    var label: String? = null,
    var dataSeries: List<DPCountersDataSeriesItem> = emptyList()
)
