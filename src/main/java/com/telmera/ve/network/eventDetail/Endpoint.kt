/*
 * Relative request paths for event calls. Brace segments are Retrofit path placeholders, and
 * EVENT_ENDPOINT_VOD ends in a slash so a key and suffix can be appended.
 */
package com.telmera.ve.network.eventDetail

object Endpoint {

    const val EVENT_ENDPOINT = "events/v1/events/{eventId}"
    const val EVENT_ENDPOINT_V2 = "events/v1/events/{eventKey}"
    const val EVENT_ENDPOINT_VOD = "events/v1/events/"
    const val EVENT_STARRED_ENDPOINT_VOD = "/events/v1/events/{eventKey}/star"
    const val EVENT_VIEWED_ENDPOINT_VOD = "/events/v1/events/{eventKey}/views"
}
