/*
 * Serializable comment pairing text with an optional event; absent keys decode as null.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkCommentItem(
    var content: String? = null,
    var event: DriverProfileNetworkCommentEventItem? = null
)
