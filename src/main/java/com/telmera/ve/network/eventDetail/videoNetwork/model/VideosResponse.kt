/*
 * Describes one video record read from JSON: channel, classification, UTC start and end times,
 * expiry state and its thumbnail and video URLs, parcelable for passing between components.
 */
package com.telmera.ve.network.eventDetail.videoNetwork.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Start and end times stay raw strings; no date parsing happens here.
 */
@Parcelize
data class VideosResponse(
    @Json(name = "analysed") var analysed: Boolean,
    @Json(name = "channel") var channel: Int,
    @Json(name = "classification") var classification: Int,
    @Json(name = "endTimeUtc") var endTimeUtc: String,
    @Json(name = "expired") var expired: Boolean,
    @Json(name = "expiresIn") var expiresIn: Int,
    @Json(name = "id") var id: Int,
    @Json(name = "startTimeUtc") var startTimeUtc: String,
    @Json(name = "thumbnailUrl") var thumbnailUrl: String,
    @Json(name = "url") var url: String,
) : Parcelable
