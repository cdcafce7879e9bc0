/*
 * Holds the parameters of an activity timeline query, which Moshi maps to the capitalized JSON
 * keys given in each @Json annotation, and lets the same object travel through an Android Parcel.
 * writeToParcel and createFromParcel must keep one field order: three ints, then the replay date,
 * then the remaining and selected id lists.
 */
package com.telmera.ve.network.vod.activityTimeline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class ActivityTimelineRequest(
    @Json(name = "BatchSize")
    var batchSize: Int = 1000,
    @Json(name = "CentricityType")
    var centricityType: Int = 1,
    @Json(name = "Mode")
    var mode: Int = 1,
    @Json(name = "ReplayDate")
    var replayDate: String,
    @Json(name = "RemainingIds")
    var remainingIds: List<String>,
    @Json(name = "SelectedIds")
    var selectedIds: List<String>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(batchSize)
        parcel.writeInt(centricityType)
        parcel.writeInt(mode)
        parcel.writeString(replayDate)
        parcel.writeStringList(remainingIds)
        parcel.writeStringList(selectedIds)
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityTimelineRequest> {
        override fun createFromParcel(parcel: Parcel): ActivityTimelineRequest {
            // Values are read positionally, so swapping two ints would silently exchange batch
            // size, centricity type and mode; each !! throws NullPointerException if the parcel
            // yields null.
            return ActivityTimelineRequest(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ActivityTimelineRequest?> {
            return arrayOfNulls(size)
        }
    }
}
