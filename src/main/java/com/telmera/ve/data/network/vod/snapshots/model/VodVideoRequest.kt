/*
 * Holds a vehicle id, start and end time strings and an online flag, serialized to JSON under
 * matching keys and parcelable between Android components.
 */
package com.telmera.ve.data.network.vod.snapshots.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class VodVideoRequest(
    @SerialName("vehicleId")
    var vehicleId: Int,
    @SerialName("startTimeUtc")
    var startTimeUtc: String,
    @SerialName("endTimeUtc")
    var endTimeUtc: String,
    @SerialName("online")
    var online: Boolean
): Parcelable
