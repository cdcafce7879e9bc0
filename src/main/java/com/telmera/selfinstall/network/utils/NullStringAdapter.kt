package com.telmera.selfinstall.network.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

/**
 * Null-safe Moshi Adapter for [String]; a JSON null is read as an empty string `""`.
 */
object NullStringAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): String {
        // nextString() throws on a JSON null, so the null token is consumed with nextNull() and
        // replaced by "".
        return if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            reader.nextNull<Unit>()
            ""
        }
    }
}
