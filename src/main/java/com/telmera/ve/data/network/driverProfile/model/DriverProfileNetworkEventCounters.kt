/*
 * Serializable set of event counts for a driver profile, each defaulting to zero, so a count
 * missing from the decoded payload reads as 0.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkEventCounters (
    var toReview: Int = 0,
    var coachable: Int = 0,
    var starredVideos: Int = 0,
    var requestedVideos: Int = 0,
)
