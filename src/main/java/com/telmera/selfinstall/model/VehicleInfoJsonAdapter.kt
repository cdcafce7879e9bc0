/*
 * Converts a VehicleInfo to and from a JSON object using Moshi. Four field adapters are fetched
 * once, when the adapter is constructed. The camera list adapter handles each element with
 * whatever adapter Moshi holds for VehicleCamera. Reading fills nullable locals and skips unknown
 * keys. A field with a JSON null value and a field that is missing each throw, and the object is
 * built only after the closing brace. Writing emits the fields in a fixed order.
 */
package com.telmera.selfinstall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleInfo>() {

  /**
   * The position of each name is the index that selectName returns below, from 0 for
   * providerDeviceId up to 3 for cameras.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerDeviceId",
      "controlUnitId", "hasDriverFaceCamera", "cameras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "providerDeviceId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "controlUnitId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasDriverFaceCamera")

  /**
   * Types.newParameterizedType builds the full List<VehicleCamera> type, because List::class.java
   * alone has lost its element type through erasure.
   */
  private val listOfVehicleCameraAdapter: JsonAdapter<List<VehicleCamera>> =
      moshi.adapter<List<VehicleCamera>>(Types.newParameterizedType(List::class.java,
      VehicleCamera::class.java), emptySet(), "cameras")

  /**
   * The capacity of 33 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 11
   * for "VehicleInfo" and 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VehicleInfo").append(')') }

  public override fun fromJson(reader: JsonReader): VehicleInfo {
    var providerDeviceId: String? = null
    var controlUnitId: Int? = null
    var hasDriverFaceCamera: Boolean? = null
    var cameras: List<VehicleCamera>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws at once, and a repeated key
        // overwrites the earlier value.
        0 -> providerDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerDeviceId", "providerDeviceId", reader)
        1 -> controlUnitId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlUnitId", "controlUnitId", reader)
        2 -> hasDriverFaceCamera = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDriverFaceCamera", "hasDriverFaceCamera", reader)
        // An empty array is accepted and gives an empty list; only an explicit null throws.
        3 -> cameras = listOfVehicleCameraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cameras", "cameras", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue, so that the reader moves past both the key and
          // its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required, so an object with no "cameras" key throws missingProperty even when
    // the other three fields are valid.
    return VehicleInfo(
        providerDeviceId = providerDeviceId ?: throw Util.missingProperty("providerDeviceId", "providerDeviceId", reader),
        controlUnitId = controlUnitId ?: throw Util.missingProperty("controlUnitId", "controlUnitId", reader),
        hasDriverFaceCamera = hasDriverFaceCamera ?: throw Util.missingProperty("hasDriverFaceCamera", "hasDriverFaceCamera", reader),
        cameras = cameras ?: throw Util.missingProperty("cameras", "cameras", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VehicleInfo?) {
    // A null value is rejected here, so nullable values have to go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerDeviceId")
    stringAdapter.toJson(writer, value_.providerDeviceId)
    writer.name("controlUnitId")
    intAdapter.toJson(writer, value_.controlUnitId)
    writer.name("hasDriverFaceCamera")
    booleanAdapter.toJson(writer, value_.hasDriverFaceCamera)
    writer.name("cameras")
    // The list is written as a JSON array, with each camera written as a nested object by the
    // element adapter.
    listOfVehicleCameraAdapter.toJson(writer, value_.cameras)
    writer.endObject()
  }
}
