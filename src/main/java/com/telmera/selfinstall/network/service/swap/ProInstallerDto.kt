/*
 * Holds two non-null strings mapped one-to-one onto the JSON keys workTicketId and lineItemId.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProInstallerDto(
    @Json(name = "workTicketId") val workTicketId: String,
    @Json(name = "lineItemId") val lineItemId: String
)
