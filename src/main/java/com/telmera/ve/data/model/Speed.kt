/*
 * Serializable pair of kph and mph integers, both defaulting to zero; neither is derived from the
 * other.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Speed(
    var kph: Int = 0,
    var mph: Int = 0,
)
