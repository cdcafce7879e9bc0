/*
 * Pairs an optional Event with an optional Throwable, either of which may be null.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import com.telmera.ve.data.model.Event

data class EventResponse(
    val event: Event?,
    val t: Throwable?
)
