/*
 * Reads and writes Location as a JSON object keyed "systemId" and "regionId", mapping "systemId"
 * to the platformId property. fromJson matches each key by its index in options, skips unknown
 * keys, and requires both values to be present and non-null before it builds the Location. toJson
 * writes both keys in that fixed order.
 */
package com.telmera.vzcauth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("systemId", "regionId")
    /**
     * One Int adapter serves both fields. The "platformId" argument only labels it, and it also
     * reads and writes regionId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "platformId")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()
        var platformId: Int? = null
        var regionId: Int? = null
        while (reader.hasNext()) {
            // Index 0 is "systemId" and index 1 is "regionId", following the order given to
            // options.
            when (reader.selectName(options)) {
                0 -> {
                    platformId = intAdapter.fromJson(reader)
                    if (platformId == null) {
                        throw Util.unexpectedNull("platformId", "systemId", reader)
                    }
                }

                1 -> {
                    regionId = intAdapter.fromJson(reader)
                    if (regionId == null) {
                        throw Util.unexpectedNull("regionId", "regionId", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"systemId":2} parses platformId, then throws missingProperty here for
        // regionId, naming both the property and its JSON key.
        return Location(
            platformId = platformId ?: throw Util.missingProperty("platformId", "systemId", reader),
            regionId = regionId ?: throw Util.missingProperty("regionId", "regionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("systemId")
        intAdapter.toJson(writer, value_.platformId)
        writer.name("regionId")
        intAdapter.toJson(writer, value_.regionId)
        writer.endObject()
    }
}
