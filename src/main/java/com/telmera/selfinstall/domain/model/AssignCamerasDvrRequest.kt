/*
 * Holds vehicle fields and an optional nested ProInstallerRequest, writing them to a Parcel in the
 * order the parcel constructor reads them back.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AssignCamerasDvrRequest(
    val vehicleId: Long,
    val vehicleLabel: String,
    val vtuEsn: Long,
    val proInstallerRequest: ProInstallerRequest?
) : Parcelable {

    /**
     * An int flag comes before the nested request: 0 means absent, and any other value means its
     * fields follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let { ProInstallerRequest.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(vehicleId)
        parcel.writeString(vehicleLabel)
        parcel.writeLong(vtuEsn)
        // Writes 1 and then the nested fields when a request exists; otherwise writes only 0.
        parcel.writeInt(proInstallerRequest?.let { 1 } ?: 0)
        proInstallerRequest?.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AssignCamerasDvrRequest> {
        override fun createFromParcel(parcel: Parcel) = AssignCamerasDvrRequest(parcel)
        override fun newArray(size: Int): Array<AssignCamerasDvrRequest?> = arrayOfNulls(size)
    }
}
