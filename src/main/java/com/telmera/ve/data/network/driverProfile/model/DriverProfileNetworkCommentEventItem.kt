/*
 * Serializable event record whose fields all default to null, so JSON lacking any key still
 * decodes.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkCommentEventItem(
    var dateTime: String? = null,
    var behaviours: List<String>? = null,
    var severity: Int? = null,
    var details: DriverProfileNetworkCommentEventDetailsItem? = null
)
