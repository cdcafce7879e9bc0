package com.telmera.vzcauth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class used internally to convert user selected values to the values expecting by the user api endpoint
 *
 * @param platformId The id of the user selected platform
 * @param regionId The id of the user selected region
 * @constructor Creates a Location
 */
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "systemId")
    val platformId: Int,
    @Json(name = "regionId")
    val regionId: Int
)
