/*
 * Holds one camera's serial number, optional channel, optional assigned function and camera
 * function, and can travel through kotlinx.serialization or an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order, since the parcel stores values without
 * names.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Domain model for DVR camera information.
 */
@Serializable
data class DvrCamera(
    val serialNumber: String,
    val channelNumber: Int?,
    val assignedFunction: String?,
    val cameraFunction: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        // Presence flag first, then the value itself when present
        if (channelNumber == null) {
            // A 0 tells createFromParcel to skip the channel read, while a 1 means one more int
            // follows, so a channel of 5 is written as 1 then 5.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelNumber)
        }
        parcel.writeString(assignedFunction)
        parcel.writeString(cameraFunction)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DvrCamera> {
        override fun createFromParcel(parcel: Parcel): DvrCamera = DvrCamera(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DvrCamera?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DvrCamera> = Creator()
    }
}
