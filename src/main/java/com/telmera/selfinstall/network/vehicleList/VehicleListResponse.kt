package com.telmera.selfinstall.network.vehicleList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telmera.selfinstall.model.Vehicle

/**
 * Models one vehicle list reply, a page of vehicles and a total record count, read by a generated
 * Moshi adapter.
 */
@JsonClass(generateAdapter = true)
data class VehicleListResponse(
    @Json(name = "vehicles") var vehicles : List<Vehicle>,
    @Json(name = "totalRecords") var totalRecords : Int
)
