/*
 * Vehicle and UTC time window for a video request, with Moshi JSON names, and Parcelable so it can
 * pass between Android components.
 */
package com.telmera.ve.network.vod.snapshots.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class VodVideoRequest(
    @Json(name = "vehicleId")
    var vehicleId: Int,
    @Json(name = "startTimeUtc")
    var startTimeUtc: String,
    @Json(name = "endTimeUtc")
    var endTimeUtc: String,
) : Parcelable
