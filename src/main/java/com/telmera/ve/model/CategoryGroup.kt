/*
 * Same shape as CategoryDriver: JSON label lands in name, alongside selected.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class CategoryGroup(
    @Json(name= "id")
    var id : Int = 0,
    @Json(name= "label")
    var name : String = "",
    var selected: Boolean = false,
)
