/*
 * Holds one snapshot's time string, timestamp, URL and mutable display flags for serialization.
 */
package com.telmera.ve.data.model.vod

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serialized key timeUTC fills timeUTCString, while timestamp is skipped and stays null after
 * decoding.
 */
@Serializable
data class Snapshot(
    @SerialName("timeUTC")
    var timeUTCString: String = "",
    @Transient
    var timestamp: Date? = null,
    var url: String = "",
    var isFocused: Boolean = false,
    var isTimedOut: Boolean = false,
    var isLoading: Boolean = false,
    var isGrayScaleEffect: Boolean = false
)
