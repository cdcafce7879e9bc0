/*
 * Holds the outcome of a camera swap, a success flag and an optional message, and turns it into an
 * Android Parcel and back through CREATOR and the private constructor.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CameraSwapResponse(
    val isSuccess: Boolean,
    val message: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0, and is read back as true for any non-zero
        // value.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraSwapResponse> {
            override fun createFromParcel(parcel: Parcel): CameraSwapResponse {
                return CameraSwapResponse(parcel)
            }

            override fun newArray(size: Int): Array<CameraSwapResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
