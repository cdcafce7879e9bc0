/*
 * Serializable metadata carrying the safety score threshold as an optional string.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkMetaData(
    var safetyScoreThreshold: String? = null
)
