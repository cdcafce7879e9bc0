/*
 * Holds a driver's contact number, Long id and name, defaulting to empty text and zero.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class Driver(
    @Json(name= "contactNumber")
    var contactNumber : String = "",
    @Json(name= "id")
    var id : Long = 0L,
    @Json(name = "name")
    var name : String = "",
)
