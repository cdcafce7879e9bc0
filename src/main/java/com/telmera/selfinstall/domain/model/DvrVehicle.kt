/*
 * Carries a vehicle's numeric id and tracking id through kotlinx.serialization or an Android
 * Parcel. The parcel holds the long first and the string second, and createFromParcel reads them
 * back in that order.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Domain model for DVR vehicle data.
 */
@Serializable
data class DvrVehicle(
    val vehicleId: Long,
    val vehicleTrackingId: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(vehicleId)
        parcel.writeString(vehicleTrackingId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DvrVehicle> {
        /**
         * The !! throws if the tracking id string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): DvrVehicle = DvrVehicle(
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DvrVehicle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DvrVehicle> = Creator()
    }
}
