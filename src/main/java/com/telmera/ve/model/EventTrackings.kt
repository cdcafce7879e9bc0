/*
 * Holds a sequence number, a speed and an optional speed limit, mapped from JSON by Moshi key
 * names and passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * must handle the fields in the same order: sequence, then speed, then a 0/1 flag that is followed
 * by the speed limit only when the flag is 1.
 */
package com.telmera.ve.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class EventTrackings (
    // Sequence
    @Json(name = "sequence") var sequence: Int = 0,

    // Speed
    @Json(name = "speed") var speed: Speed = Speed(),

    @Json(name = "speedLimit") var speedLimit: SpeedLimit?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sequence)
        speed.writeToParcel(parcel, 0)

        // Writing 1 means a speed limit follows and 0 stands for null, so the reader knows whether
        // to read another object.
        speedLimit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventTrackings> {
        override fun createFromParcel(parcel: Parcel): EventTrackings {
            return EventTrackings(
                parcel.readInt(),
                speed = parcelableCreator<Speed>().createFromParcel(parcel),
                speedLimit = if (parcel.readInt() == 0) null else parcelableCreator<SpeedLimit>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EventTrackings?> {
            return arrayOfNulls(size)
        }
    }
}
