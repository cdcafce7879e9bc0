/*
 * Reads and writes ProInstallerDto as a flat JSON object, with one shared string adapter serving
 * both fields. fromJson walks the object key by key and skips unknown names along with their
 * values. It builds the DTO after endObject, so a missing field is reported only once the whole
 * object has been consumed. toJson emits workTicketId and then lineItemId.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ProInstallerDto].
 */
public class ProInstallerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProInstallerDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workTicketId", "lineItemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workTicketId")

  /**
   * Capacity 37 equals the 21-character prefix plus 15 for the type name plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProInstallerDto").append(')') }

  public override fun fromJson(reader: JsonReader): ProInstallerDto {
    var workTicketId: String? = null
    var lineItemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workTicketId = stringAdapter.fromJson(reader)
          // A JSON null for either field is rejected at once here rather than left to the
          // missing-property check below.
          if (workTicketId == null) {
            throw Util.unexpectedNull("workTicketId", "workTicketId", reader)
          }
        }
        1 -> {
          lineItemId = stringAdapter.fromJson(reader)
          if (lineItemId == null) {
            throw Util.unexpectedNull("lineItemId", "lineItemId", reader)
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
    // A key that never appeared leaves its variable null and triggers missingProperty here.
    return ProInstallerDto(
        workTicketId = workTicketId ?: throw Util.missingProperty("workTicketId", "workTicketId",
            reader),
        lineItemId = lineItemId ?: throw Util.missingProperty("lineItemId", "lineItemId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProInstallerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workTicketId")
    stringAdapter.toJson(writer, value_.workTicketId)
    writer.name("lineItemId")
    stringAdapter.toJson(writer, value_.lineItemId)
    writer.endObject()
  }
}
