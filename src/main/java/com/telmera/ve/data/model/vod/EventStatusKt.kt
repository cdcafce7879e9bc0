/*
 * Looks up an EventStatus by exact, case-sensitive text, falling back to UNKNOWN, so "moving"
 * yields UNKNOWN.
 */
@file:JvmName("EventStatusKt")

package com.telmera.ve.data.model.vod

fun getEventStatusForStatus(status: String): EventStatus {
    return EventStatus.entries.firstOrNull { it.status == status } ?: EventStatus.UNKNOWN
}
