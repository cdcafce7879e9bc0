/*
 * Holds Retrofit path templates for event requests, where braces name path parameters and a
 * leading slash makes Retrofit resolve the path from the host root instead of the base URL path.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

object Endpoint {
    const val EVENT_ENDPOINT_V2 = "events/v1/events/{eventId}"
    const val EVENT_ENDPOINT_VOD = "events/v1/events/"
    const val EVENT_VIEWED_ENDPOINT_VOD = "/events/v1/events/{eventKey}/views"
    const val EVENT_STARRED_ENDPOINT_VOD = "/events/v1/events/{eventKey}/star"
    const val EVENT_ACTIVITY_ENDPOINT = "/events/v1/events/{eventKey}/activity"
}
