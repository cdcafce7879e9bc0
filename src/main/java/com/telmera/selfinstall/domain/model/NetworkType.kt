/*
 * Camera network kinds passed between Android components as Parcelables, sent as the entry name
 * and rebuilt from that name.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class NetworkType : Parcelable {
    THREE_G_CAMERA,
    FOUR_G_CAMERA,
    UNKNOWN;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkType> = object : Parcelable.Creator<NetworkType> {
            override fun createFromParcel(parcel: Parcel): NetworkType {
                // valueOf throws IllegalArgumentException when the name read matches no entry, so
                // both sides need the same set of names.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NetworkType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
