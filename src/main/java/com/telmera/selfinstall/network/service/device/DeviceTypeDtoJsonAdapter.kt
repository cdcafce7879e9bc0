/*
 * Converts DeviceTypeDto to and from JSON with Moshi. fromJson reads keys into local variables,
 * requires deviceInstallationFlow and model, and records in bitMask whether statementOfWorkId
 * appeared. That mask picks between the plain constructor and Kotlin's synthetic defaults
 * constructor, which is found by reflection once and cached in constructorRef. toJson writes the
 * three keys in order.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DeviceTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTypeDto>() {

    /**
     * Indices 0, 1 and 2 returned by selectName map to the when branches in fromJson, so this
     * order and those branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceInstallationFlow", "model", "statementOfWorkId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceInstallationFlow")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statementOfWorkId")

    /**
     * Volatile cache so the reflective lookup normally runs once; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceTypeDto>? = null

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(DeviceTypeDto)").toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeviceTypeDto {
        // Bit 2 stands for statementOfWorkId, the third constructor parameter and the only one
        // with a default; a bit left set asks the synthetic constructor for the default.
        var bitMask = -1
        var deviceInstallationFlow: String? = null
        var model: String? = null
        var statementOfWorkId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required key fails at once with unexpectedNull, while an
                    // absent key is caught after the loop by missingProperty.
                    deviceInstallationFlow = stringAdapter.fromJson(reader) ?: throw (Util.unexpectedNull(
                        "deviceInstallationFlow",
                        "deviceInstallationFlow",
                        reader
                    ))
                }

                1 -> {
                    model = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("model", "model", reader)
                }

                2 -> {
                    statementOfWorkId = nullableStringAdapter.fromJson(reader)
                    // -5 is ~4, which clears bit 2. This happens whenever the key is present, even
                    // with a null value, so an explicit null is passed as given.
                    bitMask = bitMask and (-5)
                }
            }
        }

        reader.endObject()
        // With statementOfWorkId present the mask is -1 and -5 = -5, taking this branch. Without
        // it the mask stays -1 and the default is applied reflectively.
        if (bitMask == -5) {
            // All parameters with defaults are set, invoke the constructor directly
            val deviceTypeDto = DeviceTypeDto(
                deviceInstallationFlow = deviceInstallationFlow ?: throw Util.missingProperty(
                    "deviceInstallationFlow",
                    "deviceInstallationFlow",
                    reader
                ),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                statementOfWorkId = statementOfWorkId
            )
            return deviceTypeDto
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: DeviceTypeDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields are checked here as well, so a missing deviceInstallationFlow or
            // model throws before reflection is used.
            val objectInstance = localConstructor.newInstance(
                *arrayOf(
                    deviceInstallationFlow ?: throw Util.missingProperty(
                        "deviceInstallationFlow",
                        "deviceInstallationFlow",
                        reader
                    ),
                    model ?: throw Util.missingProperty("model", "model", reader),
                    statementOfWorkId,
                    bitMask,
                    null
                )
            )
            return objectInstance!!
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DeviceTypeDto?) {
        // Null values are rejected, and wrapping with nullSafe() allows them.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deviceInstallationFlow")
        stringAdapter.toJson(writer, value_.deviceInstallationFlow)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("statementOfWorkId")
        nullableStringAdapter.toJson(writer, value_.statementOfWorkId)
        writer.endObject()
    }
}
