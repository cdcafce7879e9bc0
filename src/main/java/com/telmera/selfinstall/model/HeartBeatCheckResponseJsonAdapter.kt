/*
 * Reads and writes HeartBeatCheckResponse as a JSON object through Moshi's streaming API. fromJson
 * scans the object once, sends each known key to a shared boolean or string adapter, rejects
 * explicit nulls and skips unknown keys. Only after the object closes does it require that all
 * three fields were seen. toJson writes the same three keys in a fixed order. The wire key
 * healthStatus maps to the property healthStatusField.
 */
package com.telmera.selfinstall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeartBeatCheckResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartBeatCheckResponse>() {
    /**
     * selectName returns a key's position in this list, so the when cases 0 to 2 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("online", "lastContact",
            "healthStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isOnline")

    /**
     * Shared by lastContact and healthStatus, which are both plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "lastContact")

    @Volatile
    private var constructorRef: Constructor<HeartBeatCheckResponse>? = null

    override fun toString(): String {
        val builder = StringBuilder(44)
        builder.append("GeneratedJsonAdapter(").append("HeartBeatCheckResponse").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): HeartBeatCheckResponse? {
        var isOnline: Boolean? = null
        var lastContact: String? = null
        var healthStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1, so an extra field such as "id" is skipped along with
            // its value.
            when (reader.selectName(options)) {
                0 -> {
                    isOnline = booleanAdapter.fromJson(reader)
                    if (isOnline == null) {
                        throw Util.unexpectedNull("isOnline", "online", reader)
                    }
                }
                1 -> {
                    lastContact = stringAdapter.fromJson(reader)
                    if (lastContact == null) {
                        throw Util.unexpectedNull("lastContact", "lastContact", reader)
                    }
                }
                2 -> {
                    healthStatus = stringAdapter.fromJson(reader)
                    if (healthStatus == null) {
                        throw Util.unexpectedNull("healthStatusField",
                                "healthStatus", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here; for {"online":true}, the check on
        // lastContact throws a missing-property error.
        return HeartBeatCheckResponse(
                isOnline ?: throw Util.missingProperty("isOnline", "online", reader),
                lastContact ?: throw Util.missingProperty("lastContact", "lastContact", reader),
                healthStatus ?: throw Util.missingProperty("healthStatusField", "healthStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeartBeatCheckResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("online")
        // Keys are written in the order of options, whatever order the input had.
        booleanAdapter.toJson(writer, value_.isOnline)
        writer.name("lastContact")
        stringAdapter.toJson(writer, value_.lastContact)
        writer.name("healthStatus")
        stringAdapter.toJson(writer, value_.healthStatusField)
        writer.endObject()
    }

}
