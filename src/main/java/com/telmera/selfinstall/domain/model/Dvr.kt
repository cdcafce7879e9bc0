/*
 * Carries a DVR both as a kotlinx.serialization type and as a hand-written Parcelable.
 * writeToParcel and CREATOR must stay mirror images: each field written is read back in the same
 * position with the matching call. Adding a field means extending both at the same point.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Domain model for a DVR (CP4 control unit) and the cameras connected to it.
 */
@Serializable
data class Dvr(
    val controlUnitId: Int,
    val serialNumber: String,
    val imei: String,
    val status: DvrStatus,
    val vehicle: DvrVehicle?,
    val cameras: List<DvrCamera>,
) : Parcelable {

    /**
     * Fields must be written in the same order CREATOR reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(controlUnitId)
        parcel.writeString(serialNumber)
        parcel.writeString(imei)
        // status travels by name, so valueOf on the read side throws if the name matches no
        // DvrStatus constant.
        parcel.writeString(status.name)
        parcel.writeParcelable(vehicle, flags)
        parcel.writeTypedList(cameras)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Dvr> {
            override fun createFromParcel(parcel: Parcel): Dvr = Dvr(
                controlUnitId = parcel.readInt(),
                serialNumber = parcel.readString()!!,
                imei = parcel.readString()!!,
                status = DvrStatus.valueOf(parcel.readString()!!),
                vehicle = parcel.readParcelable(DvrVehicle::class.java.classLoader),
                cameras = parcel.createTypedArrayList(DvrCamera.CREATOR)!!,
            )

            override fun newArray(size: Int): Array<Dvr?> = arrayOfNulls(size)
        }
    }
}
