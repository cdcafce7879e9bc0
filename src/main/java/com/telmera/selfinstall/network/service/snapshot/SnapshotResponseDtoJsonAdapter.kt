/*
 * Converts SnapshotResponseDto to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each one against options by index, and passes the value to the adapter built for that
 * property's type. toJson writes the three keys back in a fixed order. The adapters are obtained
 * once from the Moshi instance at construction and reused for every call.
 */
package com.telmera.selfinstall.network.service.snapshot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class SnapshotResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SnapshotResponseDto>() {

    /**
     * The index order here must match the branches in fromJson: 0 is success, 1 is message and 2
     * is urlList.
     */
    private val options = JsonReader.Options.of("success", "message", "urlList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "urlList"
    )

    override fun toString() = "GeneratedJsonAdapter(SnapshotResponseDto)"

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SnapshotResponseDto {
        // Locals start as null, so a success that is still null after the loop means the key never
        // appeared; a repeated key simply overwrites the earlier value.
        var success: Boolean? = null
        var message: String? = null
        var urlList: List<String?>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for success fails here, while message and urlList
                    // accept null.
                    if (success == null) {
                        throw Util.unexpectedNull(
                            "success",
                            "success",
                            reader
                        )
                    }
                }
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> urlList = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are skipped so the reader
                    // stays aligned. For example, {"success":true,"extra":1} yields success true,
                    // with message and urlList null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SnapshotResponseDto(
            success = success ?: throw Util.missingProperty(
                "success",
                "success",
                reader
            ),
            message = message,
            urlList = urlList as List<String>?
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SnapshotResponseDto?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("urlList")
        nullableListOfStringAdapter.toJson(writer, value.urlList)
        writer.endObject()
    }
}
