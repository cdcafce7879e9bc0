/*
 * Shared path templates for the event endpoints; in Retrofit, the ones that start with a slash
 * resolve against the host root rather than the base URL path.
 */
package com.telmera.ve.network.eventDetail.videoNetwork

internal object Endpoint {
    const val EVENT_ENDPOINT = "events/v1/events/{eventId}"
    const val EVENT_ENDPOINT_V2 = "events/v1/events/{eventKey}"
    const val EVENT_ENDPOINT_VOD = "events/v1/events/"
    const val EVENT_STARRED_ENDPOINT_VOD = "/events/v1/events/{eventKey}/star"
    const val EVENT_VIEWED_ENDPOINT_VOD = "/events/v1/events/{eventKey}/views"
}
