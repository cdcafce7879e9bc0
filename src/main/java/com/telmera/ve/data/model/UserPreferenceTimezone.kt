/*
 * Serializable holder for a user's timezone preference, which is null by default.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferenceTimezone(
    var androidName: String? = null
)
