/*
 * Swap request body whose Kotlin property names differ from its JSON keys, e.g. installedCameraEsn
 * is sent as oldEsn and vehicleImei as vtuEsn.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraSwapDto(
    @Json(name = "oldEsn")
    val installedCameraEsn: String,
    @Json(name = "newEsn")
    val cameraSwapEsn: String,
    @Json(name = "vtuEsn")
    val vehicleImei: Long,
    @Json(name = "proInstaller")
    val proInstaller: ProInstallerDto?
)
