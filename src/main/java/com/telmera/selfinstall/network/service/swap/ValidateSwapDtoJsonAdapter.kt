/*
 * Maps ValidateSwapDto to and from a JSON object whose single recognised key, validationMessages,
 * fills the errorMessages property. Reading hands the array to a Moshi list adapter, which uses
 * whichever adapter the Moshi instance provides for ValidateSwapErrorMessage, and all other keys
 * are skipped.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ValidateSwapDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateSwapDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("validationMessages")

  /**
   * Built for the parameterized type List<ValidateSwapErrorMessage> so that Moshi knows the
   * element type, which the raw List class would not carry.
   */
  private val errorMessagesAdapter: JsonAdapter<List<ValidateSwapErrorMessage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidateSwapErrorMessage::class.java),
      emptySet(), "errorMessages")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ValidateSwapDto").append(')') }

  public override fun fromJson(reader: JsonReader): ValidateSwapDto {
    var errorMessages: List<ValidateSwapErrorMessage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key leaves errorMessages null, and no null check is applied to the value read.
        0 -> errorMessages = errorMessagesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidateSwapDto(
        errorMessages = errorMessages
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateSwapDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validationMessages")
    errorMessagesAdapter.toJson(writer, value_.errorMessages)
    writer.endObject()
  }
}
