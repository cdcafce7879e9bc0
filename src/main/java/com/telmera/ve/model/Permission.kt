/*
 * Moshi-mapped id and name pair; both have defaults, so Permission() is valid.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class Permission(

    @Json(name = "id") var id: Int = 0,

    @Json(name = "name") var name: String = ""

)
