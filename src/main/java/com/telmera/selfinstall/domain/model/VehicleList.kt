/*
 * Carries a page of vehicles plus a separate totalRecords count, with a hand-written Parcelable
 * form for passing it between Android components.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleList(
    val vehicles: List<Vehicle>,
    val totalRecords: Int,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The order is count, then each vehicle, then totalRecords; createFromParcel reads in the
        // same order, so changing one side corrupts the other.
        dest.writeInt(vehicles.size)
        vehicles.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(totalRecords)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleList> {
        override fun createFromParcel(source: Parcel): VehicleList {
            val size = source.readInt()
            val vehicles = ArrayList<Vehicle>(size)
            for (i in 0 until size) {
                vehicles.add(Vehicle.CREATOR.createFromParcel(source))
            }
            return VehicleList(
                vehicles,
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<VehicleList?> = arrayOfNulls(size)
    }
}
