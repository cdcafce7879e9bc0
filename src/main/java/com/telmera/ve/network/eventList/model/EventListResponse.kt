/*
 * Holds one Moshi-parsed event-list reply: its events, the total record count and a continuation
 * token.
 */
package com.telmera.ve.network.eventList.model

import com.squareup.moshi.Json
import com.telmera.ve.model.Event

data class EventListResponse(
    @Json(name = "data") var data: List<Event>,
    @Json(name = "totalRecords") var totalRecords: Int,
    @Json(name = "continuationToken") var continuationToken: String,
)
