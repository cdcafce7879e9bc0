/*
 * Snapshot reply read from JSON; success and message must be present and non-null, while urlList
 * may be absent or null.
 */
package com.telmera.selfinstall.network.snapshot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapshotResponse(
    @Json(name = "success")
    var success: Boolean,
    @Json(name = "message")
    var message: String,
    @Json(name = "urlList")
    var urlList: List<String>?
)
