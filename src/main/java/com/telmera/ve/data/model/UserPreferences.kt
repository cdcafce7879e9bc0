/*
 * Holds a user's account details and preference settings as a mutable record that
 * kotlinx.serialization can encode and decode.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so any missing key decodes to that default, such as dataPlanDays to
 * 7; userName is read from the key "username".
 */
@Serializable
data class UserPreferences(
    @SerialName("username") var userName: String? = null,
    var isVideoAccessEnabled: Boolean = false,
    var featureToggles: Map<String, Boolean> = HashMap(),
    var isVideoOnDemandEnabled: Boolean = false,
    var isCoachingExperienceEnabled: Boolean = false,
    var fullName: String? = null,
    var userRowGuid: String? = null,
    var accountId: Int = 0,
    var permissions: List<Permission> = emptyList(),
    var preferredClassifications: PreferredClassifications = PreferredClassifications(),
    var speedUnits: String? = null,
    var dataPlanDays: Int = 7,
    var dataPlanDateUTC: String? = null,
    var accountTimeZone: UserPreferenceTimezone? = null,
)
