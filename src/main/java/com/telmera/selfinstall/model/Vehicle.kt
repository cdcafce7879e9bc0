/*
 * Holds one vehicle's identity and tracking numbers, read from JSON through a Moshi-generated
 * adapter and passed between Android components as a Parcelable.
 */
package com.telmera.selfinstall.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Vehicle(
    @Json(name = "make")
    var make: String = "",
    @Json(name = "model")
    var model: String = "",
    @Json(name = "vehicleId")
    var vehicleId: Long = 0,
    @Json(name = "label")
    var label: String = "",
    @Json(name = "vehicleTrackingId")
    var vehicleTrackingId: Long = 0,
    @Json(name = "imei")
    var imei: Long = 0,
    @Json(name = "esn")
    var esn: String = "",
    @Json(name = "vin")
    var vin: String = "",
    @Json(name = "year")
    var year: Int = 0,
    @Json(name = "registrationNumber")
    var registrationNumber: String = "",
    @Json(name = "clientVehicleId")
    var clientVehicleId: String = "",
    var selected: Boolean = false,

    ) : Parcelable
