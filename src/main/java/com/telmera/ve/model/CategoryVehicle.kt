/*
 * Carries a vehicle category's id and label, with a mutable selection flag.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class CategoryVehicle(
    @Json(name= "id")
    var id : Int = 0,
    @Json(name= "label")
    var name : String = "",
    var selected: Boolean = false,
)
