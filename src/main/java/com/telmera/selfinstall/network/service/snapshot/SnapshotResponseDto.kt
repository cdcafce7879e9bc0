/*
 * Carries a snapshot reply: a required success flag, an optional message and an optional list of
 * URL strings.
 */
package com.telmera.selfinstall.network.service.snapshot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapshotResponseDto(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "message")
    val message: String?,
    @Json(name = "urlList")
    val urlList: List<String>?
)
