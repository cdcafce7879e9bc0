/*
 * Request body carrying one time string, serialized under the JSON key timeUtc.
 */
package com.telmera.ve.network.eventDetail.videoNetwork.model

import com.squareup.moshi.Json

data class TimeUtcRequest(
    @Json(name = "timeUtc")
    var timeUtc: String,
)
