/*
 * Carries the paging offset, page size, search text and optional camera model, with Moshi JSON
 * names, and can be written to a Parcel.
 */
package com.telmera.selfinstall.network.vehicleList

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleListQueryRequest(
    @Json(name = "Offset") var offset : Int = 0,
    @Json(name = "NumberOfRecords") var numberOfRecords : Int =0,
    @Json(name = "SearchBy") var searchBy : String = "",
    @Json(name = "CameraModel") var cameraModel : String? = null
) : Parcelable
