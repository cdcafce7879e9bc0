/*
 * Serializable driver list response holding driver entries and metadata; both default to null, so
 * absent fields decode as null.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkList(
    var drivers: List<DriverProfileNetworkListSuperiorItem>? = null,
    @SerialName("metadata")
    var metaData: DriverProfileNetworkMetaData? = null
)
