/*
 * Maps a vehicle's id, name and number from JSON; selected has no @Json annotation.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class Vehicle (
    @Json(name = "id") var id: Long = 0,
    @Json(name = "name") var name: String = "",
    @Json(name = "number") var number: String = "",
    var selected: Boolean = false)
