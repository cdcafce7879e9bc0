/*
 * Serializable pairing of a driver list entry and its safety score, each null when absent.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkListSuperiorItem(
    var driver: DriverProfileNetworkListItem? = null,
    var driverSafetyScoreData: DPNetworkListSafetyScore? = null
)
