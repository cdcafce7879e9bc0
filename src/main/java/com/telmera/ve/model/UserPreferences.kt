/*
 * Carries one user's account details, feature flags, permissions and display settings, with each
 * property tied to its JSON key through Moshi's @Json annotation. Every property is mutable and
 * has a default, so the class can be built with no arguments.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

/**
 * As a data class, equals, hashCode and copy cover all fifteen constructor properties;
 * dataPlanDays is the only Int that defaults to 7 rather than 0.
 */
data class UserPreferences (
    @Json(name = "username") var userName: String = "",
    @Json(name = "isVideoAccessEnabled") var isVideoAccessEnabled: Boolean = false,
    @Json(name = "featureToggles") var featureToggles: Map<String, Boolean> = HashMap(),
    @Json(name = "isSpeedGraphEnabled") var isSpeedGraphEnabled: Boolean = false,
    @Json(name = "isNewLiveMapAccessEnabled") var isNewLiveMapAccessEnabled: Boolean = false,
    @Json(name = "isVideoOnDemandEnabled") var isVideoOnDemandEnabled: Boolean = false,
    @Json(name = "fullName") var fullName: String = "",
    @Json(name = "userRowGuid") var userRowGuid: String = "",
    @Json(name = "accountId") var accountId: Int = 0,
    @Json(name = "accountRegionId") var accountRegionId: Int = 0,
    @Json(name = "permissions") var permissions: List<Permission> = emptyList(),
    @Json(name = "preferredClassifications") var preferredClassifications: PreferredClassifications = PreferredClassifications(),
    @Json(name = "speedUnits") var speedUnits: String = "",
    @Json(name = "dataPlanDays") var dataPlanDays: Int = 7,
    @Json(name = "dataPlanDateUTC") var dataPlanDateUTC: String= "")
