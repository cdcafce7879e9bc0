/*
 * Holds the list of journey segments read from the JSON key "ta" and carries it between Android
 * components as a Parcelable. Writing puts the list size first, then each segment in order, and
 * the parcel constructor reads the count back and rebuilds that many segments in the same order.
 */
package com.telmera.ve.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class JourneySegmentsContainer(
    @Json(name = "ta")
    public var journeySegments: List<JourneySegment>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<JourneySegment>().apply {
            var tl = parcel.readInt()
            // Runs tl times, so a written count of 3 reads three segments one after another, and a
            // count of 0 leaves the list empty.
            while (tl-- != 0) {
                add(JourneySegment.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(journeySegments.size)
        // Segments must be written in list order, because the constructor reads them back in that
        // order.
        journeySegments.map { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JourneySegmentsContainer> {
        override fun createFromParcel(parcel: Parcel): JourneySegmentsContainer {
            return JourneySegmentsContainer(parcel)
        }

        override fun newArray(size: Int): Array<JourneySegmentsContainer?> {
            return arrayOfNulls(size)
        }
    }
}
