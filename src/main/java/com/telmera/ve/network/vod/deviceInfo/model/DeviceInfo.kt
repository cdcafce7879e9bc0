/*
 * Camera device status read from JSON and passed between Android components as a Parcelable; it
 * holds the online flag, the earliest recording time string and that time parsed to a Date.
 */
package com.telmera.ve.network.vod.deviceInfo.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.telmera.ve.ui.utils.getDateForAPIString
import java.util.Date

data class DeviceInfo(
    @Json(name = "online") var online: Boolean,
    @Json(
        name = "earliestRecordingUTC"
    ) var earliestRecordingUTC: String = "",
    @Transient var earliestRecordingDate: Date = earliestRecordingUTC.getDateForAPIString()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as an int, 1 for true and 0 for false; createFromParcel reads any non-zero value
        // as true.
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeString(earliestRecordingUTC)
        parcel.writeSerializable(earliestRecordingDate)
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        /**
         * Reads fields in the same order writeToParcel wrote them (int, string, Date); changing
         * one order without the other corrupts the object.
         */
        override fun createFromParcel(parcel: Parcel): DeviceInfo =
            DeviceInfo(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )

        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }
}
