/*
 * Holds a heartbeat check result that Moshi reads from JSON and Android can pass between
 * components as a Parcelable. healthStatus is kept out of JSON and by default is derived from
 * healthStatusField.
 */
package com.telmera.selfinstall.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartBeatCheckResponse(
    @Json(name = "online") val isOnline: Boolean,
    @Json(name = "lastContact") val lastContact: String,
    @Json(name = "healthStatus") val healthStatusField: String,
    @Transient val healthStatus: HealthStatus = healthStatusField.getHealthStatus()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HeartBeatCheckResponse> {
        override fun createFromParcel(parcel: Parcel): HeartBeatCheckResponse {
            // Reads the values in exactly the order writeToParcel writes them. healthStatus is
            // restored from its stored name through valueOf, not recomputed, and a null string
            // makes the !! checks throw.
            return HeartBeatCheckResponse(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                HealthStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<HeartBeatCheckResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeString(lastContact)
        parcel.writeString(healthStatusField)
        // Written last, so the fourth read in createFromParcel picks it up.
        parcel.writeString(healthStatus.name)
    }
}
