/*
 * Serializable request body that nests one PreferredClassifications object under the JSON key
 * "preferredClassifications".
 */
package com.telmera.ve.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClassificationsRequest (

    @SerialName("preferredClassifications")
    var preferredClassifications: PreferredClassifications
)
