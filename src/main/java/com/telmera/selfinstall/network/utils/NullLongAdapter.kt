package com.telmera.selfinstall.network.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

/**
 * Null-safe Moshi Adapter for [Long]; a JSON null is read as `0L`.
 */
object NullLongAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Long {
        // Peeking first is needed because nextLong() throws on a JSON null; nextNull() must still
        // consume the token so the reader advances.
        return if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextLong()
        } else {
            reader.nextNull<Unit>()
            0L
        }
    }
}
