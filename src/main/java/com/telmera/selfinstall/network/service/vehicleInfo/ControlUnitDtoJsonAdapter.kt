/*
 * Converts ControlUnitDto to and from a JSON object with the keys serialNumber and status. Reading
 * matches each key against the options table and reads both fields through one shared String
 * adapter. It skips unknown keys and builds the object only after the whole JSON object has been
 * consumed. Writing emits both keys in a fixed order.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ControlUnitDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ControlUnitDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serialNumber")

    /**
     * Capacity 36 is the exact length: 21 characters for the prefix, 14 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ControlUnitDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ControlUnitDto {
        var serialNumber: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 for the listed keys and -1 for any other key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 ->
                    serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serialNumber",
                        "serialNumber",
                        reader
                    )

                1 ->
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )

                -1 -> {
                    // selectName leaves an unknown name unread, so it must be skipped before its
                    // value can be.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys throw here, while explicit JSON nulls have already thrown inside the loop.
        return ControlUnitDto(
            serialNumber = serialNumber ?: throw Util.missingProperty(
                "serialNumber", "serialNumber", reader
            ),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ControlUnitDto?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
