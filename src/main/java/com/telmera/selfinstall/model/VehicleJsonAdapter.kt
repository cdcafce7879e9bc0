/*
 * Converts Vehicle objects to and from JSON objects with twelve named fields. Each value is handed
 * to a Moshi adapter for String, Long, Int or Boolean. fromJson reads the fields in any order,
 * skips unknown names, rejects explicit nulls and records in a bit mask which fields arrived. When
 * all twelve arrive it calls Vehicle's primary constructor; otherwise it calls a default-argument
 * constructor found by reflection and cached in constructorRef. toJson writes all twelve fields in
 * a fixed order, using the same shared per-type adapters as fromJson.
 */
package com.telmera.selfinstall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleJsonAdapter(moshi: Moshi) : JsonAdapter<Vehicle>() {
    /**
     * selectName returns a name's index in this list, so this order fixes the case numbers in
     * fromJson and the mask bit of each field: index n clears bit 1 shl n, e.g. year at index 8
     * clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("make", "model", "vehicleId",
            "label", "vehicleTrackingId", "imei", "esn", "vin", "year", "registrationNumber",
            "clientVehicleId", "selected")

    /**
     * One adapter per Kotlin type is shared by every field of that type; the name passed is just
     * the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "make")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "vehicleId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<Vehicle>? = null

    override fun toString(): String {
        // Capacity 29 is exactly the length of the resulting text.
        return StringBuilder(29).apply {
            append("GeneratedJsonAdapter(").append("Vehicle").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): Vehicle {
        // Starts with all 32 bits set; each field read clears its own bit, so a bit still set
        // among the low twelve marks a field absent from the JSON.
        var mask0 = -1
        var make: String? = null
        var model: String? = null
        // Primitive-typed fields start at zero or false rather than null because the reflective
        // constructor takes primitives and cannot unbox null; for an absent field the set mask bit
        // makes the constructor ignore this placeholder.
        var vehicleId: Long? = 0L
        var label: String? = null
        var vehicleTrackingId: Long? = 0L
        var imei: Long? = 0L
        var esn: String? = null
        var vin: String? = null
        var year: Int? = 0
        var registrationNumber: String? = null
        var clientVehicleId: String? = null
        var selected: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws JsonDataException naming the field and its
                    // path; a repeated name just overwrites the earlier value.
                    make = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "make",
                            "make",
                            reader
                    )
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "model",
                            "model",
                            reader
                    )
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    vehicleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vehicleId",
                            "vehicleId",
                            reader
                    )
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader
                    )
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    vehicleTrackingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vehicleTrackingId",
                            "vehicleTrackingId", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    imei = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imei", "imei"
                            , reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    esn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("esn", "esn"
                            , reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin"
                            , reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year",
                            reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    registrationNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "registrationNumber",
                            "registrationNumber", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    clientVehicleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientVehicleId",
                            "clientVehicleId", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "selected",
                            "selected", reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all twelve low bits were cleared, that is when every field appeared; a
        // body lacking only selected leaves mask0 at 0xfffff800 and takes the else branch.
        if (mask0 == 0xfffff000.toInt()) {
            // Every variable here was assigned from a non-null read, so none of the !! assertions
            // can fail.
            return Vehicle(make!!, model!!, vehicleId!!, label!!, vehicleTrackingId!!,
                    imei!!, esn!!, vin!!, year!!, registrationNumber!!, clientVehicleId!!,
                    selected!!)
        } else {
            // This constructor takes the twelve fields, then the mask and a marker; Kotlin uses
            // the declared default of each parameter whose mask bit is set.
            val localConstructor = this.constructorRef
                    ?: Vehicle::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Long::class.javaPrimitiveType,
                            String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker slot; in the 0xfffff800 example, selected takes
            // Vehicle's default instead of the false placeholder.
            return localConstructor.newInstance(
                    make, model, vehicleId, label, vehicleTrackingId, imei, esn, vin, year,
                    registrationNumber, clientVehicleId, selected, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Vehicle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written on every call, in the same order as options.
        writer.beginObject()
        writer.name("make")
        stringAdapter.toJson(writer, value_.make)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("vehicleId")
        longAdapter.toJson(writer, value_.vehicleId)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("vehicleTrackingId")
        longAdapter.toJson(writer, value_.vehicleTrackingId)
        writer.name("imei")
        longAdapter.toJson(writer, value_.imei)
        writer.name("esn")
        stringAdapter.toJson(writer, value_.esn)
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("registrationNumber")
        stringAdapter.toJson(writer, value_.registrationNumber)
        writer.name("clientVehicleId")
        stringAdapter.toJson(writer, value_.clientVehicleId)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
