/*
 * Holds a vehicle device's online flag and earliest recording time. It is parsed from JSON by
 * Moshi and passed between Android components as a Parcelable. The Date is computed from the UTC
 * string when it is not supplied, and the parcel code writes and reads the three fields in one
 * fixed order.
 */
package com.telmera.ve.network.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.telmera.ve.ui.utils.getDateForAPIString
import java.util.Date

data class DeviceInfo(
    @Json(name = "online")
    var online: Boolean,
    @Json(name = "earliestRecordingUTC")
    var earliestRecordingUTC: String = "",
    // Derived from earliestRecordingUTC, not part of the JSON payload
    @Transient
    var earliestRecordingDate: Date = getDateForAPIString(earliestRecordingUTC)
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, and the Boolean is written as
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeString(earliestRecordingUTC)
        parcel.writeSerializable(earliestRecordingDate)
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
