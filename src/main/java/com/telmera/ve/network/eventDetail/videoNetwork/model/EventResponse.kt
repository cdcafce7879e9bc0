/*
 * Pairs a nullable Event with a nullable Throwable; neither field must be set.
 */
package com.telmera.ve.network.eventDetail.videoNetwork.model

import com.telmera.ve.model.Event

data class EventResponse(
    val event: Event?,
    val t: Throwable?,
)
