/*
 * Serializable driver entry with an id and a name.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkListItem(
    // driver id
    var id: Int = 0,
    // driver full name
    @SerialName("fullName")
    var name: String? = null,
)
