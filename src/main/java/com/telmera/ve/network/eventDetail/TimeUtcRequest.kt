/*
 * Request body that carries one timeUtc string, which Moshi serializes under that key.
 */
package com.telmera.ve.network.eventDetail

import com.squareup.moshi.Json

data class TimeUtcRequest(
    @Json(name = "timeUtc")
    var timeUtc: String
)
