/*
 * Models one labelled box decoded from JSON, with its position, size, class, tags and nested
 * details.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class BoundingBox(
    @SerialName("x_min") val xMin: Double? = null,
    @SerialName("y_min") val yMin: Double? = null,
    val width: Double? = null,
    val height: Double? = null,
    @SerialName("class") val objectClass: String? = null,
    val tags: List<String>? = null,
    val details: BoundingBoxDetails? = null,
)
