/*
 * Reads and writes AssignmentRequest as a JSON object with vehicleId and providerDeviceId. toJson
 * writes both fields in a fixed order through delegate adapters taken from Moshi at construction;
 * fromJson walks the object's names, keeps each value in a nullable local, and builds the request
 * only once the object has closed.
 */
package com.telmera.selfinstall.network.assignment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssignmentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AssignmentRequest>() {
  /**
   * Order matters: selectName returns 0 for vehicleId and 1 for providerDeviceId, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "providerDeviceId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "vehicleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerDeviceId")

  override fun toJson(writer: JsonWriter, value_: AssignmentRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("vehicleId")
    longAdapter.toJson(writer, value_.vehicleId)
    writer.name("providerDeviceId")
    stringAdapter.toJson(writer, value_.providerDeviceId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AssignmentRequest? {
    var vehicleId: Long? = null
    var providerDeviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null throws rather than
      // being stored.
      when (reader.selectName(options)) {
        0 -> vehicleId = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)

        1 -> providerDeviceId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("providerDeviceId", "providerDeviceId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown name and its whole value, nested objects included, lets extra
          // fields pass without failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here; for example {"vehicleId":5} fails on
    // providerDeviceId.
    return AssignmentRequest(
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        providerDeviceId = providerDeviceId ?: throw Util.missingProperty("providerDeviceId",
            "providerDeviceId", reader)
    )
  }

  /**
   * Capacity 39 is the exact length of the built text: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AssignmentRequest").append(')')
  }
}
