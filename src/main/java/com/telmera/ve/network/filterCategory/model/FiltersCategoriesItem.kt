/*
 * Generic hierarchy entry whose name comes from the JSON label field.
 */
package com.telmera.ve.network.filterCategory.model

import com.squareup.moshi.Json

data class FiltersCategoriesItem(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "label")
    var name: String = ""
)
