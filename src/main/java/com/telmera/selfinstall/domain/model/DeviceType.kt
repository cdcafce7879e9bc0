/*
 * Wraps a single DeviceInstallFlow so it can travel in an Android Parcel, stored as the enum's
 * constant name.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceType(val deviceInstallationFlow: DeviceInstallFlow) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceInstallationFlow.name)
    }

    private constructor(parcel: Parcel) : this(
        DeviceInstallFlow.valueOf(parcel.readString()!!),
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceType> {

            override fun createFromParcel(parcel: Parcel): DeviceType {
                return DeviceType(parcel)
            }

            override fun newArray(size: Int): Array<DeviceType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
