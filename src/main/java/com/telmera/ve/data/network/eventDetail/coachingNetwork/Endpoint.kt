/*
 * Holds the relative URL template used by the coaching status PUT.
 */
package com.telmera.ve.data.network.eventDetail.coachingNetwork

object Endpoint {
    const val EVENT_COACHING_STATUS_ENDPOINT = "v1/coaching/events/{eventKey}/coachingstatus/{coachingStatusId}"
}
