/*
 * Snapshot result for one channel, with a nullable URL path and error message, made Parcelable by
 * hand.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SnapshotEvcResponse(
    val channelNumber: Int,
    val urlPath: String?,
    val errorMessage: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the channel number, then the path, then the message; createFromParcel reads them back
     * in this same order, and a null string comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelNumber)
        parcel.writeString(urlPath)
        parcel.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnapshotEvcResponse> =
            object : Parcelable.Creator<SnapshotEvcResponse> {
                override fun createFromParcel(parcel: Parcel) = SnapshotEvcResponse(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<SnapshotEvcResponse?> = arrayOfNulls(size)
            }
    }
}
