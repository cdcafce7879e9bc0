/*
 * Serializable model holding a single timeUtc value as a string.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.Serializable

@Serializable
data class TimeUtcRequest(
    var timeUtc: String
)
