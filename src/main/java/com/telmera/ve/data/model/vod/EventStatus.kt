/*
 * Event states, each holding the exact text that getEventStatusForStatus matches against.
 */
package com.telmera.ve.data.model.vod

enum class EventStatus(val status: String) {
    UNKNOWN("Unknown"),
    IDLING("Idling"),
    MOVING("Moving"),
    STOPPED("Stopped"),
    PRIVACY("Privacy")
}
