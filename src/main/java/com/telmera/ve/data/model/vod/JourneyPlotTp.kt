/*
 * Holds one serializable journey point with position, UTC time, privacy flag and raw event code,
 * direction and status, which are used to compute three typed fields.
 */
package com.telmera.ve.data.model.vod

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The typed fields are computed once, when the object is built; reassigning eventCode, direction
 * or status afterwards does not update them.
 */
@Serializable
data class JourneyPlotTp(
    var latitude: Double?,
    var longitude: Double?,
    @SerialName("timeUTC") var timeUtc: String,
    private var eventCode: Int?,
    private var direction: String,
    private var status: String,
    @SerialName("private") var isPrivate: Boolean,

    var vehicleDirection: VehicleDirection = getVehicleDirectionForPcn(direction),
    var eventCodeType: EventCodeType = getEventCodeTypeForEc(eventCode),
    var eventStatus: EventStatus = getEventStatusForStatus(status)
)
