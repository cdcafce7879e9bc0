/*
 * Converts between FleetLoginResponse and a JSON object with a single "token" string, using Moshi.
 * fromJson walks the object's keys and matches each one against the options built up front, so
 * index 0 means "token" and any other key is skipped. toJson writes the same one-key object back.
 */
package com.telmera.vzcauth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FleetLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FleetLoginResponse>() {
    /**
     * The index of each name here is what the when in fromJson matches on, so adding a key means
     * adding a branch at its new index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("FleetLoginResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FleetLoginResponse {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here. A missing key fails later, when the
                    // response is built. If "token" appears twice, the last value wins.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FleetLoginResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FleetLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
