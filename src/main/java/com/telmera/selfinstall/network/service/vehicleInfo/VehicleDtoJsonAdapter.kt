/*
 * Converts VehicleDto to and from JSON with Moshi. fromJson reads the object name by name into
 * local variables, parsing each value with adapters fetched once from Moshi at construction. For
 * each present field that has a Kotlin default, it clears a bit in mask0. If every such field
 * arrived, it calls the constructor directly; otherwise it calls the synthetic defaults
 * constructor through a cached reflective handle. toJson writes the properties back in a fixed
 * order.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "DEPRECATION_ERROR", "KotlinRedundantDiagnosticSuppress",
    "LocalVariableName", "MayBeConstant", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "UnusedImport", "unused", "USELESS_CAST",
    "REDUNDANT_PROJECTION")
public class VehicleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleDto>() {
  /**
   * The order of names fixes the index selectName returns and must match the branches in fromJson:
   * vehicleId is 0 and controlUnits is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "imei", "esn", "vin",
      "label", "make", "model", "year", "vehicleTrackingId", "registrationNumber", "clientVehicleId",
      "controlUnits")

  /**
   * One Long adapter serves vehicleId, imei and vehicleTrackingId; likewise stringAdapter serves
   * vin, label and registrationNumber, and nullableStringAdapter serves esn, make, model and
   * clientVehicleId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "vehicleId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "esn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vin")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "year")

  private val listOfControlUnitDtoAdapter: JsonAdapter<List<ControlUnitDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ControlUnitDto::class.java),
      emptySet(), "controlUnits")

  /**
   * Lazily filled cache of the defaults constructor; being volatile, a race between threads at
   * most repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VehicleDto>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VehicleDto").append(')') }

  override fun fromJson(reader: JsonReader): VehicleDto {
    // Long fields start at 0L, not null, because the synthetic constructor takes primitive longs
    // and reflection cannot unbox null; an absent field's placeholder is replaced by its default.
    var vehicleId: Long? = 0L
    var imei: Long? = 0L
    var esn: String? = null
    var vin: String? = null
    var label: String? = null
    var make: String? = null
    var model: String? = null
    var year: Int? = null
    var vehicleTrackingId: Long? = 0L
    var registrationNumber: String? = null
    var clientVehicleId: String? = null
    var controlUnits: List<ControlUnitDto>? = null
    // Every bit starts set; bit n stands for constructor parameter n and is cleared only when that
    // defaulted field is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a non-null field throws the exception built by Util.unexpectedNull for
        // that field and reader position instead of being stored.
        0 -> {
          // vehicleId
          vehicleId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vehicleId", "vehicleId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // imei
          imei = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imei", "imei", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // esn
          esn = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // vin
          vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // label
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // make
          make = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          // model
          model = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          // year
          year = nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          // vehicleTrackingId
          vehicleTrackingId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vehicleTrackingId", "vehicleTrackingId", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // registrationNumber
          registrationNumber = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("registrationNumber", "registrationNumber", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // clientVehicleId
          clientVehicleId = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          // controlUnits
          controlUnits = listOfControlUnitDtoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("controlUnits", "controlUnits", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the unknown key and its whole value, nested content included, keeps the
          // reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff4e4 is -1 with bits 0, 1, 3, 4, 8, 9 and 11 cleared, so every defaulted field was
    // present; bits 2, 5, 6, 7 and 10 are never cleared.
    if (mask0 == 0xfffff4e4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VehicleDto(
        vehicleId = vehicleId!!,
        imei = imei!!,
        esn = esn,
        vin = vin!!,
        label = label!!,
        make = make,
        model = model,
        year = year,
        vehicleTrackingId = vehicleTrackingId!!,
        registrationNumber = registrationNumber!!,
        clientVehicleId = clientVehicleId,
        controlUnits = controlUnits!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VehicleDto> = this.constructorRef ?:
          VehicleDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For example, JSON lacking only imei leaves mask0 at 0xfffff4e6; bit 1 stays set, so the
      // constructor uses imei's default 0, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          vehicleId,
          imei,
          esn,
          vin,
          label,
          make,
          model,
          year,
          vehicleTrackingId,
          registrationNumber,
          clientVehicleId,
          controlUnits,
          mask0,
          null
      )
    }
  }

  /**
   * Null values are rejected here; writing null is left to an adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: VehicleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable properties pass null to their adapter; whether that pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("vehicleId")
    longAdapter.toJson(writer, value_.vehicleId)
    writer.name("imei")
    longAdapter.toJson(writer, value_.imei)
    writer.name("esn")
    nullableStringAdapter.toJson(writer, value_.esn)
    writer.name("vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("make")
    nullableStringAdapter.toJson(writer, value_.make)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("year")
    nullableIntAdapter.toJson(writer, value_.year)
    writer.name("vehicleTrackingId")
    longAdapter.toJson(writer, value_.vehicleTrackingId)
    writer.name("registrationNumber")
    stringAdapter.toJson(writer, value_.registrationNumber)
    writer.name("clientVehicleId")
    nullableStringAdapter.toJson(writer, value_.clientVehicleId)
    writer.name("controlUnits")
    listOfControlUnitDtoAdapter.toJson(writer, value_.controlUnits)
    writer.endObject()
  }
}
