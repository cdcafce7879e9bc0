/*
 * Maps JSON id and label into id and name, plus a selected flag.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class CategoryDriver(
    @Json(name= "id")
    var id : Int = 0,
    @Json(name= "label")
    var name: String = "",
    var selected: Boolean = false,
)
