/*
 * Holds one snapshot as Moshi reads it from the JSON fields timeUTC and url, plus a timestamp that
 * Moshi skips as transient and UI flags for focus, timeout, loading and grayscale. Equality and
 * hashing use only timestamp and url, so snapshots that differ only in their flags or in
 * timeUTCString are equal.
 */
package com.telmera.ve.model.vod

import com.squareup.moshi.Json
import java.util.Date

data class Snapshot(
    @Json(name = "timeUTC")
    var timeUTCString: String = "",

    @Transient
    var timestamp: Date?= null,

    @Json(name = "url")
    var url: String = "",

    var isFocused: Boolean = false,
    var isTimedOut: Boolean = false,
    var isLoading: Boolean = false,
    var isGrayScaleEffect: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Snapshot

        // Two snapshots with null timestamps and the same url compare equal.
        if (timestamp != other.timestamp) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes only timestamp and url, the same fields that equals compares.
        var result = timestamp.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Snapshot(timeUTCString=" + timeUTCString + ", timestamp=" + timestamp +
                ", url=" + url + ", isFocused=" + isFocused + ", isTimedOut=" + isTimedOut +
                ", isLoading=" + isLoading + ", isGrayScaleEffect=" + isGrayScaleEffect + ")"

    }
}
