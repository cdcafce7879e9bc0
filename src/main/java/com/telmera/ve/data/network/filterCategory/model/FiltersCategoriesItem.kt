/*
 * Serializable id-name pair whose name comes from the JSON "label" key; missing fields default to
 * 0 and null.
 */
package com.telmera.ve.data.network.filterCategory.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FiltersCategoriesItem(
    var id: Int = 0,
    @SerialName("label")
    var name: String? = null
)
