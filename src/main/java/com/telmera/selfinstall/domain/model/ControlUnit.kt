/*
 * Pairs a control unit's online status with its serial number. It is marked kotlinx Serializable
 * and is also Parcelable: it writes the status by enum name, then the serial, and the private
 * constructor reads them back in that order.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ControlUnit(
    val status: ControlUnitStatus,
    val serialNumber: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(serialNumber)
    }

    private constructor(parcel: Parcel) : this(
        status = ControlUnitStatus.valueOf(parcel.readString()!!),
        serialNumber = parcel.readString()!!,
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ControlUnit> {

            override fun createFromParcel(parcel: Parcel): ControlUnit {
                return ControlUnit(parcel)
            }

            override fun newArray(size: Int): Array<ControlUnit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
