/*
 * Holds the body posted to the vehicle-assignment endpoint. It carries a vehicle id and label, a
 * vtuEsn and an optional proInstaller, each bound to a same-named JSON key.
 */
package com.telmera.selfinstall.network.service.evc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telmera.selfinstall.network.service.swap.ProInstallerDto

@JsonClass(generateAdapter = true)
data class AssignCamerasDvrDto(
    @Json(name = "vehicleId") val vehicleId: Long,
    @Json(name = "vehicleLabel") val vehicleLabel: String,
    @Json(name = "vtuEsn") val vtuEsn: Long,
    @Json(name = "proInstaller") val proInstaller: ProInstallerDto?,
)
