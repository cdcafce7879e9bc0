/*
 * Holds one vehicle camera as read from JSON; the model property maps to the cameraModel key.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleCameraDto(
    val cameraId: Int,
    val serialNumber: String,
    val channelNumber: Int,
    @Json(name = "cameraModel") val model: String,
)
