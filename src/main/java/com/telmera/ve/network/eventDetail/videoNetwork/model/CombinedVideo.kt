/*
 * Holds one combined video's URL and file name; both default to empty strings, and it is
 * parcelable.
 */
package com.telmera.ve.network.eventDetail.videoNetwork.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CombinedVideo(
    @Json(name = "videoUrl") var videoUrl: String = "",
    @Json(name = "fileName") var fileName: String = "",
) : Parcelable
