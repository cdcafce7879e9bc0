/*
 * Serializable driver record; when JSON omits a field, kotlinx.serialization uses the declared
 * default: null for contactNumber and name, 0 for id.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Driver (

    @SerialName("contactNumber")
    var contactNumber: String? = null,

    @SerialName("id")
    var id: Long = 0,

    @SerialName("name")
    var name: String? = null
)
