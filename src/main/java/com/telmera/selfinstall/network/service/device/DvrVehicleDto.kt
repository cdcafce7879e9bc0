/*
 * Holds a vehicle's numeric id and tracking id, both required, as they are read from or written to
 * JSON.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DvrVehicleDto(
    @Json(name = "vehicleId") val vehicleId: Long,
    @Json(name = "vehicleTrackingId") val vehicleTrackingId: String,
)
