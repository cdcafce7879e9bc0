/*
 * Lets a vehicle and its control units travel as JSON through kotlinx.serialization and between
 * Android components as a parcel written by hand. The parcel holds no field names, so
 * writeToParcel and CREATOR must agree on the order and on the primitive kind of every field.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Domain model for a vehicle of the account, with the control units fitted to it.
 */
@Serializable
data class Vehicle(
    val vehicleId: Long,
    val imei: Long,
    val esn: String?,
    val vin: String,
    val label: String,
    val make: String?,
    val model: String?,
    val year: Int?,
    val registrationNumber: String,
    val clientVehicleId: String?,
    val controlUnits: List<ControlUnit>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(vehicleId)
        parcel.writeLong(imei)
        parcel.writeString(esn)
        parcel.writeString(vin)
        parcel.writeString(label)
        parcel.writeString(make)
        parcel.writeString(model)
        // writeValue tags the value with its type, so a null year comes back as null through
        // readValue.
        parcel.writeValue(year)
        parcel.writeString(registrationNumber)
        parcel.writeString(clientVehicleId)
        // The count goes first, then each unit, so the reader knows how many ControlUnit records
        // follow; two units write 2 and then both records.
        parcel.writeInt(controlUnits.size)
        controlUnits.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vehicle> {
            // Reads the fields in the order writeToParcel wrote them; swapping one pair on either
            // side shifts every later read.
            override fun createFromParcel(parcel: Parcel): Vehicle = Vehicle(
                vehicleId = parcel.readLong(),
                imei = parcel.readLong(),
                esn = parcel.readString(),
                vin = parcel.readString()!!,
                label = parcel.readString()!!,
                make = parcel.readString(),
                model = parcel.readString(),
                year = parcel.readValue(Int::class.java.classLoader) as Int?,
                registrationNumber = parcel.readString()!!,
                clientVehicleId = parcel.readString(),
                controlUnits = List(parcel.readInt()) { ControlUnit.CREATOR.createFromParcel(parcel) },
            )

            override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
        }
    }
}
