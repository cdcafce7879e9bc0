/*
 * Holds a provider device id, control unit id and camera list, parsed by a generated Moshi
 * adapter; every field is required.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleInfoDto(
    val providerDeviceId: String,
    val controlUnitId: Int,
    val hasDriverFaceCamera: Boolean,
    val cameras: List<VehicleCameraDto>,
)
