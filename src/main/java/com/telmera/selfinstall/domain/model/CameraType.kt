/*
 * Lists the four camera kinds and makes the enum Parcelable by writing its constant name.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class CameraType : Parcelable {
    KP2_RFC, KP2_DFC,
    CP2_RFC, CP2_DFC ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraType> {
            override fun createFromParcel(parcel: Parcel): CameraType {
                // Rebuilds the value by name with valueOf, so a missing string throws from !! and
                // an unknown name throws IllegalArgumentException.
                return CameraType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CameraType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
