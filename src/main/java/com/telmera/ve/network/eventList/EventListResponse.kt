/*
 * Moshi model for one page of events, with the total record count and the continuation token.
 */
package com.telmera.ve.network.eventList

import com.squareup.moshi.Json
import com.telmera.ve.model.Event

data class EventListResponse(
  @Json(name = "data") var data: List<Event>,
  @Json(name = "totalRecords") var totalRecords: Int,
  @Json(name = "continuationToken") var continuationToken: String
)
