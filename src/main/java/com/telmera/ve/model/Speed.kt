package com.telmera.ve.model

import com.squareup.moshi.Json

/**
 * Both units default to 0, so an absent field reads as zero speed, not null.
 */
data class Speed(
    @Json(name = "kph")
    var kph: Int = 0,

    @Json(name = "mph")
    var mph: Int = 0

)
