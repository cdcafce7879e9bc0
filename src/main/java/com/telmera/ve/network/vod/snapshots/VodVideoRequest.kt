/*
 * Carries a vehicle id and a UTC start and end time for a video request, with JSON keys equal to
 * the property names, and writes and reads the same fields through a Parcel.
 */
package com.telmera.ve.network.vod.snapshots

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class VodVideoRequest(
    @Json(name = "vehicleId")
    var vehicleId: Int,
    @Json(name = "startTimeUtc")
    var startTimeUtc: String,
    @Json(name = "endTimeUtc")
    var endTimeUtc: String
) :Parcelable{
    /**
     * Order is int, start, end; createFromParcel relies on it, so swapping the two writes would
     * exchange start and end times.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vehicleId)
        parcel.writeString(startTimeUtc)
        parcel.writeString(endTimeUtc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodVideoRequest> {
        override fun createFromParcel(parcel: Parcel): VodVideoRequest {
            // Each !! throws NullPointerException if a time string reads back as null.
            return VodVideoRequest(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VodVideoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
