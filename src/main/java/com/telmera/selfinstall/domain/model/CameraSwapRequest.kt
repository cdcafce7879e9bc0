/*
 * Carries an installed camera ESN, a replacement ESN, the vehicle IMEI and an optional installer
 * request across Android Parcels. writeToParcel and the private Parcel constructor must keep the
 * same field order, because a Parcel is read back by position. CREATOR is the entry point Android
 * uses to rebuild the object.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CameraSwapRequest(
    val installedCameraEsn: String,
    val cameraSwapEsn: String,
    val vehicleImei: Long,
    val proInstallerRequest: ProInstallerRequest?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installedCameraEsn)
        parcel.writeString(cameraSwapEsn)
        parcel.writeLong(vehicleImei)
        // A leading 1/0 flag marks whether the optional installer request follows
        proInstallerRequest?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Reads the fields in exactly the order they were written. A null ESN string makes !! throw,
     * and a zero flag gives a null installer request.
     */
    private constructor(parcel: Parcel) : this(
        installedCameraEsn = parcel.readString()!!,
        cameraSwapEsn = parcel.readString()!!,
        vehicleImei = parcel.readLong(),
        if (parcel.readInt() != 0) {
            ProInstallerRequest.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraSwapRequest> {
            override fun createFromParcel(parcel: Parcel): CameraSwapRequest {
                return CameraSwapRequest(parcel)
            }

            override fun newArray(size: Int): Array<CameraSwapRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
