/*
 * Carries one vehicle record parsed from JSON by the generated Moshi adapter; defaulted fields
 * take their declared defaults when absent, and the nullable fields without defaults become null.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleDto(
    val vehicleId: Long = 0,
    val imei: Long = 0,
    val esn: String?,
    val vin: String = "",
    val label: String = "",
    val make: String?,
    val model: String?,
    val year: Int?,
    val vehicleTrackingId: Long = 0,
    val registrationNumber: String = "",
    val clientVehicleId: String?,
    val controlUnits: List<ControlUnitDto> = emptyList(),
)
