/*
 * Converts DFCAssignmentRequest to and from a JSON object holding controlUnitId and serialNumber,
 * mirroring the AssignmentRequest adapter but with an Int in place of a Long. Delegate adapters
 * come from Moshi once, at construction; fromJson accepts the fields in any order and builds the
 * request only after the object closes.
 */
package com.telmera.selfinstall.network.assignment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DFCAssignmentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DFCAssignmentRequest>() {
  /**
   * Index 0 is controlUnitId and 1 is serialNumber, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlUnitId", "serialNumber")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "controlUnitId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serialNumber")

  override fun toJson(writer: JsonWriter, value_: DFCAssignmentRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("controlUnitId")
    intAdapter.toJson(writer, value_.controlUnitId)
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DFCAssignmentRequest? {
    var controlUnitId: Int? = null
    var serialNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws, and a duplicate key keeps the last value read.
        0 -> controlUnitId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("controlUnitId", "controlUnitId", reader)

        1 -> serialNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised names and their values, even nested objects, are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields throw here; for example {"serialNumber":"A1"} fails because controlUnitId
    // never arrived.
    return DFCAssignmentRequest(
        controlUnitId = controlUnitId ?: throw Util.missingProperty("controlUnitId",
            "controlUnitId", reader),
        serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
            reader)
    )
  }

  /**
   * 42 is the exact output length: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DFCAssignmentRequest").append(')')
  }
}
