/*
 * Converts DvrDto to and from JSON objects through Moshi. fromJson walks the object's keys,
 * matches each against options by index, and stores the values in local nullable variables. Once
 * the object closes, it rejects absent required keys and builds the DTO. The nested vehicle object
 * and the camera array are handed to adapters obtained from the same Moshi instance, so each
 * camera element is parsed by whatever adapter Moshi resolves for DvrCameraDto. toJson writes all
 * six keys in a fixed order.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DvrDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DvrDto>() {
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("DvrDto").append(')')
  }

  /**
   * selectName returns the position in this list, 0 for controlUnitId through 5 for cameras, and
   * the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlUnitId", "serialNumber",
      "imei", "status", "vehicle", "cameras")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "controlUnitId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serialNumber")

  private val nullableDvrVehicleDtoAdapter: JsonAdapter<DvrVehicleDto?> =
      moshi.adapter(DvrVehicleDto::class.java, emptySet(), "vehicle")

  /**
   * The parameterized type List<DvrCameraDto> lets Moshi resolve a list adapter that applies the
   * element adapter to each array item.
   */
  private val listOfDvrCameraDtoAdapter: JsonAdapter<List<DvrCameraDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DvrCameraDto::class.java),
      emptySet(), "cameras")

  public override fun fromJson(reader: JsonReader): DvrDto {
    var controlUnitId: Int? = null
    var serialNumber: String? = null
    var imei: String? = null
    var status: String? = null
    var vehicle: DvrVehicleDto? = null
    var cameras: List<DvrCameraDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // controlUnitId is nullable locally only so that an absent key can be detected. An
        // explicit JSON null fails here.
        0 -> controlUnitId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("controlUnitId", "controlUnitId", reader)
        1 -> serialNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serialNumber", "serialNumber", reader)
        2 -> imei = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imei", "imei",
            reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // vehicle is the only optional field, and it stays null when the key is absent or null.
        4 -> vehicle = nullableDvrVehicleDtoAdapter.fromJson(reader)
        // cameras is required, but an empty array is accepted and produces an empty list.
        5 -> cameras = listOfDvrCameraDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cameras", "cameras", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding every key except imei passes the loop and then throws
    // missingProperty for imei, at the first absent key in argument order.
    return DvrDto(
      controlUnitId = controlUnitId ?: throw Util.missingProperty("controlUnitId", "controlUnitId",
          reader),
      serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
          reader),
      imei = imei ?: throw Util.missingProperty("imei", "imei", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      vehicle = vehicle,
      cameras = cameras ?: throw Util.missingProperty("cameras", "cameras", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DvrDto?) {
    if (`value` == null) {
      // Null values are rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlUnitId")
    intAdapter.toJson(writer, `value`.controlUnitId)
    writer.name("serialNumber")
    stringAdapter.toJson(writer, `value`.serialNumber)
    writer.name("imei")
    stringAdapter.toJson(writer, `value`.imei)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.name("vehicle")
    nullableDvrVehicleDtoAdapter.toJson(writer, `value`.vehicle)
    writer.name("cameras")
    // The camera list is written element by element through the list adapter in its stored order.
    listOfDvrCameraDtoAdapter.toJson(writer, `value`.cameras)
    writer.endObject()
  }
}
