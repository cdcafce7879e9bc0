/*
 * Holds one trail point read from JSON by Moshi and passed between Android components as a
 * Parcelable; the raw direction, event code and status are turned into enum values by default
 * constructor arguments.
 */
package com.telmera.ve.model.vod

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyPlotTp(
    @Json(name = "latitude") var latitude: Double?,
    @Json(name = "longitude") var longitude: Double?,
    @Json(name = "timeUTC") var timeUtc: String,
    @Json(name = "eventCode") private val eventCode: Int?,
    @Json(name = "direction") private val direction: String,
    @Json(name = "status") private val status: String,
    @Json(name = "private") var isPrivate: Boolean,
    var vehicleDirection: VehicleDirection = getVehicleDirectionForPcn(direction),
    var eventCodeType: EventCodeType = getEventCodeTypeForEc(eventCode),
    var eventStatus: EventStatus = getEventStatusForStatus(status)
) : Parcelable
