/*
 * Converts DvrCameraDto to and from JSON objects through Moshi. fromJson reads the object's keys
 * once, matches each against options by index, and holds the values in local nullable variables
 * until the object closes; only then does it check the required fields and build the DTO. toJson
 * writes the four keys in a fixed order. The field adapters are fetched from the Moshi instance at
 * construction and serve both directions, and stringAdapter handles both required string fields.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DvrCameraDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DvrCameraDto>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DvrCameraDto").append(')')
  }

  /**
   * The order of these names sets the indices selectName returns, 0 for serialNumber through 3 for
   * cameraFunction, so a reorder here must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "channelNumber",
      "assignedFunction", "cameraFunction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serialNumber")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "channelNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assignedFunction")

  public override fun fromJson(reader: JsonReader): DvrCameraDto {
    var serialNumber: String? = null
    var channelNumber: Int? = null
    var assignedFunction: String? = null
    var cameraFunction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once, naming the key, instead of falling
        // through to the missing check after the loop.
        0 -> serialNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serialNumber", "serialNumber", reader)
        // channelNumber and assignedFunction accept null, and a repeated key overwrites the
        // earlier value.
        1 -> channelNumber = nullableIntAdapter.fromJson(reader)
        2 -> assignedFunction = nullableStringAdapter.fromJson(reader)
        3 -> cameraFunction = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cameraFunction", "cameraFunction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key shows up here: {"serialNumber":"A1"} leaves cameraFunction null and throws
    // missingProperty, while an absent channelNumber simply stays null.
    return DvrCameraDto(
      serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
          reader),
      channelNumber = channelNumber,
      assignedFunction = assignedFunction,
      cameraFunction = cameraFunction ?: throw Util.missingProperty("cameraFunction",
          "cameraFunction", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DvrCameraDto?) {
    if (`value` == null) {
      // A null DTO is rejected here rather than written as a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serialNumber")
    stringAdapter.toJson(writer, `value`.serialNumber)
    writer.name("channelNumber")
    nullableIntAdapter.toJson(writer, `value`.channelNumber)
    writer.name("assignedFunction")
    nullableStringAdapter.toJson(writer, `value`.assignedFunction)
    writer.name("cameraFunction")
    stringAdapter.toJson(writer, `value`.cameraFunction)
    writer.endObject()
  }
}
