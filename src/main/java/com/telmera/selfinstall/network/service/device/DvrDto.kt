package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents one DVR device and its connected cameras.
 *
 * @property controlUnitId The DVR control unit id.
 * @property serialNumber The DVR serial number.
 * @property imei The DVR IMEI.
 * @property status The DVR status.
 * @property vehicle Vehicle information associated to the device, if any.
 * @property cameras Cameras linked to this DVR. It can contain zero items.
 *
 */
@JsonClass(generateAdapter = true)
data class DvrDto(
    @Json(name = "controlUnitId")
    val controlUnitId: Int,

    @Json(name = "serialNumber")
    val serialNumber: String,

    @Json(name = "imei")
    val imei: String,

    @Json(name = "status")
    val status: String,

    @Json(name = "vehicle")
    val vehicle: DvrVehicleDto?,

    @Json(name = "cameras")
    val cameras: List<DvrCameraDto>,
)
