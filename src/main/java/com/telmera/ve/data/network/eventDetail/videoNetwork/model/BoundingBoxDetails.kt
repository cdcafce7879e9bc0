/*
 * Holds optional headway and distance numbers nested in a bounding box's JSON.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.Serializable

@Serializable
data class BoundingBoxDetails(
    val headway: Double? = null,
    val distance: Double? = null
)
