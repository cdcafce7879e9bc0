/*
 * Mutable serializable category entry; its name is read from and written as the "label" key.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryVehicle(
    var id: Int = 0,
    @SerialName("label") var name: String? = null,
    var isOnline: Boolean = false,
    var selected: Boolean = false
)
