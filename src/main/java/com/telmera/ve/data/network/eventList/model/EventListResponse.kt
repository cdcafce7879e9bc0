/*
 * Serializable page of events with a total record count and an optional continuation token that
 * defaults to null.
 */
package com.telmera.ve.data.network.eventList.model

import com.telmera.ve.data.model.Event
import kotlinx.serialization.Serializable

@Serializable
data class EventListResponse(
    var data: List<Event>,
    var totalRecords: Int,
    var continuationToken: String? = null
)
