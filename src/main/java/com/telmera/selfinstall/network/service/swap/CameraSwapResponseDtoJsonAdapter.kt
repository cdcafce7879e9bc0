/*
 * Converts between a JSON object and CameraSwapResponseDto using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table and collects the values in local
 * nullable variables. It builds the DTO only after the closing brace, so both boolean fields are
 * required while message may be absent or null. toJson writes all three keys in a fixed order and
 * refuses a null DTO.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [CameraSwapResponseDto].
 */
public class CameraSwapResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CameraSwapResponseDto>() {
  /**
   * Positions in this list are the indices selectName returns, so they must stay in step with the
   * 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("swapSuccess",
      "superLibraSuccess", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "swapSuccess")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Capacity 43 is the exact output length: 21 characters of prefix, 21 of the type name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CameraSwapResponseDto").append(')') }

  public override fun fromJson(reader: JsonReader): CameraSwapResponseDto {
    var swapSuccess: Boolean? = null
    var superLibraSuccess: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          swapSuccess = booleanAdapter.fromJson(reader)
          if (swapSuccess == null) {
            throw Util.unexpectedNull("swapSuccess", "swapSuccess", reader)
          }
        }
        1 -> {
          superLibraSuccess = booleanAdapter.fromJson(reader)
          if (superLibraSuccess == null) {
            throw Util.unexpectedNull("superLibraSuccess", "superLibraSuccess", reader)
          }
        }
        // Unlike the booleans, a null or missing message is kept as null, and a repeated key
        // simply overwrites the earlier value.
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CameraSwapResponseDto(
        swapSuccess = swapSuccess ?: throw Util.missingProperty("swapSuccess", "swapSuccess",
            reader),
        superLibraSuccess = superLibraSuccess ?: throw Util.missingProperty("superLibraSuccess",
            "superLibraSuccess", reader),
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CameraSwapResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("swapSuccess")
    booleanAdapter.toJson(writer, value_.swapSuccess)
    writer.name("superLibraSuccess")
    booleanAdapter.toJson(writer, value_.superLibraSuccess)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
