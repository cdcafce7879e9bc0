/*
 * Reads and writes ValidateSwapErrorMessage as a JSON object with one required string key,
 * message. fromJson skips every other key with its value and rejects a JSON null for message at
 * once. It throws missingProperty after endObject if the key never appeared. toJson throws on a
 * null value and otherwise always writes the key.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateSwapErrorMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateSwapErrorMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Capacity 46 is the 21-character prefix, 24 for the type name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ValidateSwapErrorMessage").append(')') }

  public override fun fromJson(reader: JsonReader): ValidateSwapErrorMessage {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value must be consumed, otherwise the next selectName
          // call would meet the value where a name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidateSwapErrorMessage(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateSwapErrorMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
