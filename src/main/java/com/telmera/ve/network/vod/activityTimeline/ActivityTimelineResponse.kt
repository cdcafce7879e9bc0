/*
 * Wraps the timeline data found under the "Data" JSON key and makes it Parcelable by handing both
 * directions to ActivityTimeTimelineData's own parcel code.
 */
package com.telmera.ve.network.vod.activityTimeline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.telmera.ve.model.vod.ActivityTimeTimelineData

data class ActivityTimelineResponse(
    @Json(name = "Data")
    var data: ActivityTimeTimelineData
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so this parcel's layout is exactly the data object's; flags are
        // passed as 0.
        data.writeToParcel(parcel,0)
    }

    companion object CREATOR : Parcelable.Creator<ActivityTimelineResponse> {
        override fun createFromParcel(parcel: Parcel): ActivityTimelineResponse {
            // Reads back exactly what writeToParcel wrote.
            return ActivityTimelineResponse(ActivityTimeTimelineData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ActivityTimelineResponse?> {
            return arrayOfNulls(size)
        }
    }
}
