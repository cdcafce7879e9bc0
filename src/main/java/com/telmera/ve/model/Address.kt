/*
 * Holds a postal address with latitude and longitude, each property bound to its JSON key by
 * Moshi's Json annotation.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

/**
 * Every property has a default, so an Address can be built with no arguments; unset coordinates
 * are 0.0.
 */
data class Address(
    @Json(name = "city")
    val city: String = "",
    @Json(name = "country")
    val country: String = "",
    @Json(name = "formatted")
    val formatted: String = "",
    @Json(name = "latitude")
    val latitude: Double = 0.0,
    @Json(name = "line1")
    val line1: String = "",
    @Json(name = "line2")
    val line2: String = "",
    @Json(name = "longitude")
    val longitude: Double = 0.0,
    @Json(name = "state")
    val state: String = "",
    @Json(name = "zipCode")
    val zipCode: String = "",
)
