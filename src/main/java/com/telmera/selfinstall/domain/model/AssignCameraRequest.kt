/*
 * Holds the fields of a camera-assignment request and copies them into and out of an Android
 * Parcel. The parcel constructor reads values in exactly the order writeToParcel writes them, so
 * both must change together. CREATOR rebuilds instances through that constructor.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AssignCameraRequest(
    val ctrlUnitId: Int,
    val assignedFunction: String,
    val channelNumber: Int,
    val ctrlUnitEsn: String,
    val vtuEsn: String?,
    val workTicketId: String?,
    val lineItemId: String?,
    val accountId: String?,
) : Parcelable {

    /**
     * The two non-null strings use !!, so a parcel with null in the second or fourth string slot
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ctrlUnitId)
        parcel.writeString(assignedFunction)
        parcel.writeInt(channelNumber)
        parcel.writeString(ctrlUnitEsn)
        parcel.writeString(vtuEsn)
        parcel.writeString(workTicketId)
        parcel.writeString(lineItemId)
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework can find it when unparceling; newArray returns an all-null
     * array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<AssignCameraRequest> {
        override fun createFromParcel(parcel: Parcel): AssignCameraRequest {
            return AssignCameraRequest(parcel)
        }

        override fun newArray(size: Int): Array<AssignCameraRequest?> {
            return arrayOfNulls(size)
        }
    }
}
