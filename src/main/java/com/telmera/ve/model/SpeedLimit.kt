package com.telmera.ve.model

import com.squareup.moshi.Json

/**
 * Missing kph or mph becomes 0; both units are kept independently, never converted from each
 * other.
 */
data class SpeedLimit(
    @Json(name = "kph")
    var kph: Int = 0,

    @Json(name = "mph")
    var mph: Int = 0

)
