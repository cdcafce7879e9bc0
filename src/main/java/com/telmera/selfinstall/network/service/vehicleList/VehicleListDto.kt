/*
 * Holds a list of vehicles and a total count; Moshi codegen serialises it with
 * VehicleListDtoJsonAdapter.
 */
package com.telmera.selfinstall.network.service.vehicleList

import com.squareup.moshi.JsonClass
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleDto

@JsonClass(generateAdapter = true)
public data class VehicleListDto(
    val vehicles: List<VehicleDto>,
    val totalRecords: Int,
)
