/*
 * Converts SnapshotEvcResponseDto to and from JSON with Moshi. Keys are matched by index in a
 * fixed options table, and one nullable string adapter is reused for both url and errorMessage.
 * Only channelNumber is required. Reading rejects a JSON null for it inside the loop and reports
 * its absence after the object closes. Writing maps the urlPath property back to the "url" key.
 */
package com.telmera.selfinstall.network.service.evc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnapshotEvcResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SnapshotEvcResponseDto>() {

    /**
     * This order sets the selectName indices 0 to 2 handled in fromJson. "url" is the JSON key,
     * not the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelNumber",
        "url",
        "errorMessage"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "channelNumber"
    )

    /**
     * Serves both optional string fields, so either one may be null or absent without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "urlPath"
    )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("SnapshotEvcResponseDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SnapshotEvcResponseDto {
        var channelNumber: Int? = null
        var urlPath: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For example {"channelNumber":null} throws here, while {} throws
                    // missingProperty only after the loop.
                    channelNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelNumber",
                        "channelNumber",
                        reader
                    )
                }
                1 -> {
                    // A repeated key overwrites the earlier value; an explicit null clears it.
                    urlPath = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Consuming both the name and the value of an unknown key keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SnapshotEvcResponseDto(
            channelNumber = channelNumber ?: throw Util.missingProperty("channelNumber", "channelNumber", reader),
            urlPath = urlPath,
            errorMessage = errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: SnapshotEvcResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelNumber")
        intAdapter.toJson(writer, value_.channelNumber)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.urlPath)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
