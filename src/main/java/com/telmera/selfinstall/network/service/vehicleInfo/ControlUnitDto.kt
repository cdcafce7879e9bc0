/*
 * Holds a control unit's serial number and status as read from JSON.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlUnitDto(
    val serialNumber: String,
    val status: String
)
