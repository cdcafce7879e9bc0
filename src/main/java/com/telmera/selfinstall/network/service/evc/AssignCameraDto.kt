/*
 * Maps eight JSON keys to properties. ctrlUnitId, ctrlUnitEsn, lineItemId and accountId use names
 * that differ from their JSON keys. The first four properties are required and the last four may
 * be null.
 */
package com.telmera.selfinstall.network.service.evc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssignCameraDto(
    @Json(name = "controlUnitId") val ctrlUnitId: Int,
    @Json(name = "assignedFunction") val assignedFunction: String,
    @Json(name = "channelNumber") val channelNumber: Int,
    @Json(name = "controlUnitEsn") val ctrlUnitEsn: String,
    @Json(name = "vtuEsn") val vtuEsn: String?,
    @Json(name = "workTicketId") val workTicketId: String?,
    @Json(name = "workTicketLineItemId") val lineItemId: String?,
    @Json(name = "universalAccountId") val accountId: String?
)
