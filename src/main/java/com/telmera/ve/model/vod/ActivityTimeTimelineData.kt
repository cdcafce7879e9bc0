/*
 * Holds a timeline reply with a success flag, a message, HTML text and a list of journey segment
 * containers, mapped from JSON by Moshi and passed as a Parcelable. The list is written as a count
 * followed by each container, and createFromParcel reads the fields back in the same order.
 */
package com.telmera.ve.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ActivityTimeTimelineData(
    @Json(name = "success") var isSuccess: Boolean,
    @Json(name = "msg") var message: String,
    @Json(name = "html") var html: String,
    @Json(name = "taList") var journeySegmentsContainer: List<JourneySegmentsContainer>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(html)
        // The count goes first so the reader knows how many containers to read; an empty list
        // writes only 0.
        parcel.writeInt(journeySegmentsContainer.size)
        journeySegmentsContainer.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityTimeTimelineData> {
        override fun createFromParcel(parcel: Parcel): ActivityTimeTimelineData {
            // Any nonzero value reads back as true, which matches the 1 or 0 that writeToParcel
            // stores.
            val isSuccess = parcel.readInt() != 0
            val message = parcel.readString()!!
            val html = parcel.readString()!!
            val count = parcel.readInt()
            val journeySegmentsContainer = ArrayList<JourneySegmentsContainer>(count)
            for (i in 0 until count) {
                journeySegmentsContainer.add(JourneySegmentsContainer.CREATOR.createFromParcel(parcel))
            }
            return ActivityTimeTimelineData(isSuccess, message, html, journeySegmentsContainer)
        }

        override fun newArray(size: Int): Array<ActivityTimeTimelineData?> {
            return arrayOfNulls(size)
        }
    }

}
