/*
 * Holds a trip's start and end times as a Parcelable, writing each Date with Java serialization
 * and casting both back in the same order, start then end.
 */
package com.telmera.ve.model.vod

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Journey(
    var tripStartTime: Date,
    var tripEndTime: Date
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(tripStartTime)
        parcel.writeSerializable(tripEndTime)
    }

    companion object CREATOR : Parcelable.Creator<Journey> {
        override fun createFromParcel(parcel: Parcel): Journey {
            // Both fields share one type, so swapping the read order would silently exchange start
            // and end.
            return Journey(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<Journey?> {
            return arrayOfNulls(size)
        }
    }

}
