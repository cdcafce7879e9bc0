/*
 * Converts a VehicleCamera to and from a JSON object using Moshi. The cameraId and channelNumber
 * fields share one Int adapter, and serialNumber uses a String adapter. Reading stores each field
 * in a nullable local and builds the object only after the closing brace, so field order does not
 * matter and a repeated key keeps its last value. Writing always emits the three fields in one
 * fixed order.
 */
package com.telmera.selfinstall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleCameraJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleCamera>() {

  /**
   * The order of these names sets the indexes that selectName returns in fromJson: 0 is cameraId,
   * 1 is serialNumber and 2 is channelNumber.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cameraId", "serialNumber",
      "channelNumber")

  /**
   * This one adapter serves both cameraId and channelNumber.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "cameraId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "serialNumber")

  /**
   * The capacity of 35 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 13
   * for "VehicleCamera" and 1 for ")".
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VehicleCamera").append(')') }

  public override fun fromJson(reader: JsonReader): VehicleCamera {
    var cameraId: Int? = null
    var serialNumber: String? = null
    var channelNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws here at once, while a key that never
        // appears is caught later when the object is built.
        0 -> cameraId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cameraId", "cameraId", reader)
        1 -> serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
        2 -> channelNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelNumber", "channelNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key and its whole value, nested objects included, are skipped, so extra
          // fields in the input do not cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field that was never set throws missingProperty, so {"cameraId":1,"serialNumber":"x"}
    // fails on channelNumber.
    return VehicleCamera(
        cameraId = cameraId ?: throw Util.missingProperty("cameraId", "cameraId", reader),
        serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader),
        channelNumber = channelNumber ?: throw Util.missingProperty("channelNumber", "channelNumber", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VehicleCamera?) {
    // A null value is rejected here, so nullable values have to go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cameraId")
    intAdapter.toJson(writer, value_.cameraId)
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.name("channelNumber")
    intAdapter.toJson(writer, value_.channelNumber)
    writer.endObject()
  }
}
