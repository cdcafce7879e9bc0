/*
 * A named tracking tag parsed from JSON, with a string value and optional start and end seconds.
 * speedValue is transient, so JSON skips it and it defaults to -1, but it is still written to and
 * read from parcels. Every field is parcelled in a fixed order, and a flag goes in front of each
 * nullable double.
 */
package com.telmera.ve.network.eventDetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class HdeTrackingTag(
    @Json(name = "name")
    var name: String,

    @Json(name = "value")
    var value: String,

    @Json(name = "startSecond")
    var startSecond: Double?,

    @Json(name = "endSecond")
    var endSecond: Double?,

    @Transient
    var speedValue: Int = -1
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! makes a parcel that
     * holds a null string throw instead of producing a tag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        // A 1 or 0 flag tells the reader whether a double follows. For example, startSecond 2.5
        // writes 1 and then 2.5, while null writes only 0.
        if (startSecond != null) {
            parcel.writeInt(1)
            parcel.writeDouble(startSecond!!)
        } else {
            parcel.writeInt(0)
        }
        if (endSecond != null) {
            parcel.writeInt(1)
            parcel.writeDouble(endSecond!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(speedValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HdeTrackingTag> {
        override fun createFromParcel(parcel: Parcel): HdeTrackingTag {
            return HdeTrackingTag(parcel)
        }

        override fun newArray(size: Int): Array<HdeTrackingTag?> {
            return arrayOfNulls(size)
        }
    }
}
