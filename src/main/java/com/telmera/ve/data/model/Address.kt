/*
 * Serializable location with optional city and formatted text; missing coordinates decode as 0.0.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val city: String? = null,
    val formatted: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
