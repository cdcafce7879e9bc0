/*
 * Holds one snapshot entry: a required channel number plus an optional url path and error message.
 * The JSON key "url" maps to urlPath.
 */
package com.telmera.selfinstall.network.service.evc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapshotEvcResponseDto(
    val channelNumber: Int,
    @Json(name = "url") val urlPath: String?,
    val errorMessage: String?
)
