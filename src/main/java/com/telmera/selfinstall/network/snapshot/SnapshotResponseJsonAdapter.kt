/*
 * Reads and writes SnapshotResponse as a JSON object with the keys success, message and urlList,
 * handing each value to an adapter obtained from the Moshi instance. fromJson matches keys by
 * their position in options, keeps the last value seen when a key repeats, and builds the response
 * only after the whole object is read. toJson writes all three keys in a fixed order.
 */
package com.telmera.selfinstall.network.snapshot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SnapshotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SnapshotResponse>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is success, 1 is message, 2 is
     * urlList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "success",
      "message",
      "urlList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "urlList")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SnapshotResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): SnapshotResponse {
        var success: Boolean? = null
        var message: String? = null
        var urlList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for success or message throws at once, rather than being reported as
                // missing.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("success", "success", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("message", "message", reader)
                // urlList accepts a JSON null, and stays null if the key never appears.
                2 -> urlList = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key absent from the object throws a missing-property error; for example,
        // {"success":true} fails on message.
        return SnapshotResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            urlList = urlList,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SnapshotResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("urlList")
        nullableListOfStringAdapter.toJson(writer, value_.urlList)
        writer.endObject()
    }
}
