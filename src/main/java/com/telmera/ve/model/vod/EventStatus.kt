package com.telmera.ve.model.vod

/**
 *event status
 * enum items each contain the event status as a string
 */
enum class EventStatus(val status: String) {
    UNKNOWN("Unknown"),
    IDLING("Idling"),
    MOVING("Moving"),
    STOPPED("Stopped"),
    PRIVACY("Privacy")
}

/**
 * Matching is exact and case-sensitive, so "moving" or an unlisted status falls back to UNKNOWN
 * rather than failing.
 */
fun getEventStatusForStatus(status: String): EventStatus = when (status) {
    EventStatus.UNKNOWN.status -> EventStatus.UNKNOWN
    EventStatus.IDLING.status -> EventStatus.IDLING
    EventStatus.MOVING.status -> EventStatus.MOVING
    EventStatus.PRIVACY.status -> EventStatus.PRIVACY
    EventStatus.STOPPED.status -> EventStatus.STOPPED
    else -> EventStatus.UNKNOWN
}
