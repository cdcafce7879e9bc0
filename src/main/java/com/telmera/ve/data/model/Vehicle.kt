/*
 * Serializable vehicle entry with an optional name and a selection flag that starts unselected.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Vehicle(
    var name: String? = null,
    var selected: Boolean = false,
)
