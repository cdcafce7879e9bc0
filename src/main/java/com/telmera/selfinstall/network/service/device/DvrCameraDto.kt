package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a camera linked to a DVR.
 *
 * @property serialNumber The camera's serial number.
 * @property channelNumber The channel number of the camera, if any.
 * @property assignedFunction The function assigned to the camera, if any.
 * @property cameraFunction The camera's function.
 *
 */
@JsonClass(generateAdapter = true)
data class DvrCameraDto(
    @Json(name = "serialNumber")
    val serialNumber: String,

    @Json(name = "channelNumber")
    val channelNumber: Int?,

    @Json(name = "assignedFunction")
    val assignedFunction: String?,

    @Json(name = "cameraFunction")
    val cameraFunction: String,
)
