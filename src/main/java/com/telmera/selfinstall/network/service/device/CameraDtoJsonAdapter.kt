/*
 * Reads and writes CameraDto as JSON with Moshi, mapping the wire keys providerDeviceID and
 * networkType to the properties providerDeviceId and cameraNetworkType. fromJson walks the object
 * key by key and fills local variables. For six of the parameters it also clears a bit in bitMask
 * when the key is found. After the object closes, that mask decides between calling the CameraDto
 * constructor directly and calling Kotlin's synthetic defaults constructor by reflection, whose
 * lookup is cached in constructorRef. toJson writes all nine keys in a fixed order using adapters
 * taken from Moshi once, at construction.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CameraDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraDto>() {

    /**
     * Positions in this list are the indices selectName returns in fromJson, so reordering or
     * inserting names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "model",
        "providerDeviceID",
        "numberOfChannels",
        "channelNumber",
        "networkType",
        "advisedInstallFlow",
        "isAssigned",
        "isInstalled",
        "isSpare"
    )

    /**
     * Only model is read with the nullable adapter; every other string key turns a JSON null into
     * a Util.unexpectedNull error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "model")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "providerDeviceId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "numberOfChannels")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAssigned")

    @Volatile
    private var constructorRef: Constructor<CameraDto>? = null

    /**
     * 31 is the exact length of the returned text.
     */
    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(CameraDto)").toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CameraDto {
        // Starts with every bit set, and reading a key clears the bit at its constructor position:
        // 1 through 5 for providerDeviceId to advisedInstallFlow, and 8 for isSpare. A bit still
        // set tells the synthetic constructor to use that parameter's default.
        var bitMask = -1
        var model: String? = null
        var providerDeviceId: String? = null
        // Zero and false are placeholders for absent keys, ignored by the synthetic constructor
        // wherever the matching mask bit is still set.
        var numberOfChannels: Int = 0
        var channelNumber: Int = 0
        var cameraNetworkType: String? = null
        var advisedInstallFlow: String? = null
        // isAssigned and isInstalled stay nullable so an absent key can be detected and reported
        // through Util.missingProperty; they have no mask bit.
        var isAssigned: Boolean? = null
        var isInstalled: Boolean? = null
        var isSpare: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here and no bit is cleared, so model is passed on
                    // exactly as read.
                    model = nullableStringAdapter.fromJson(
                        reader,
                    )
                }

                1 -> {
                    // The error names both the Kotlin property and the wire key, which differ for
                    // this field.
                    providerDeviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "providerDeviceId",
                            "providerDeviceID",
                            reader,
                        )

                    // The bit is cleared only after a non-null value is stored, so a cleared bit
                    // guarantees the variable is set, and the direct-constructor branch relies on
                    // this for its !! checks.
                    bitMask = bitMask and (0x2.inv())
                }

                2 -> {
                    numberOfChannels = (intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numberOfChannels", "numberOfChannels", reader))
                    bitMask = bitMask and (0x4.inv())
                }

                3 -> {
                    channelNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelNumber", "channelNumber", reader)
                    bitMask = bitMask and (0x8.inv())
                }

                4 -> {
                    cameraNetworkType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cameraNetworkType", "networkType", reader)
                    bitMask = bitMask and (0x10.inv())
                }

                5 -> {
                    advisedInstallFlow = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("advisedInstallFlow", "advisedInstallFlow", reader)
                    bitMask = bitMask and (0x20.inv())
                }

                6 -> {
                    isAssigned = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAssigned", "isAssigned", reader)
                }

                7 -> {
                    isInstalled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isInstalled", "isInstalled", reader)
                }

                8 -> {
                    isSpare = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSpare",
                        "isSpare",
                        reader
                    )
                    bitMask = bitMask and (0x100.inv())
                }
            }
        }
        reader.endObject()
        // The six cleared bits sum to 0x2+0x4+0x8+0x10+0x20+0x100 = 318, and -1 with ~318 is -319,
        // so equality means all six keys were present. If isSpare alone was missing, the mask is
        // ~62 = -63 and the reflective path runs.
        if (bitMask == -319) {
            // All parameters with defaults are set, invoke the constructor directly

            val primaryConstructor = CameraDto(
                model = model,
                providerDeviceId = providerDeviceId!!,
                numberOfChannels = numberOfChannels,
                channelNumber = channelNumber,
                cameraNetworkType = cameraNetworkType!!,
                advisedInstallFlow = advisedInstallFlow!!,
                isAssigned = isAssigned ?: throw Util.missingProperty(
                    "isAssigned",
                    "isAssigned",
                    reader
                ),
                isInstalled = isInstalled ?: throw Util.missingProperty(
                    "isInstalled",
                    "isInstalled",
                    reader
                ),
                isSpare = isSpare
            )
            return primaryConstructor
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: CameraDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Absent keys go in as their null, zero or false placeholders, while isAssigned and
            // isInstalled are still required and throw if absent.
            val objectInstance = localConstructor.newInstance(
                *arrayOf(
                    model,
                    providerDeviceId,
                    numberOfChannels,
                    channelNumber,
                    cameraNetworkType,
                    advisedInstallFlow,
                    isAssigned ?: throw Util.missingProperty(
                        "isAssigned",
                        "isAssigned",
                        reader
                    ),
                    isInstalled ?: throw Util.missingProperty(
                        "isInstalled",
                        "isInstalled",
                        reader
                    ),
                    isSpare,
                    bitMask,
                    null)
            )
            return objectInstance!!
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CameraDto?) {
        // Writing a null value directly is rejected, and a caller needing null output wraps this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options, under the wire names providerDeviceID and
        // networkType rather than the property names.
        writer.beginObject()
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("providerDeviceID")
        stringAdapter.toJson(writer, value_.providerDeviceId)
        writer.name("numberOfChannels")
        intAdapter.toJson(writer, value_.numberOfChannels)
        writer.name("channelNumber")
        intAdapter.toJson(writer, value_.channelNumber)
        writer.name("networkType")
        stringAdapter.toJson(writer, value_.cameraNetworkType)
        writer.name("advisedInstallFlow")
        stringAdapter.toJson(writer, value_.advisedInstallFlow)
        writer.name("isAssigned")
        booleanAdapter.toJson(writer, value_.isAssigned)
        writer.name("isInstalled")
        booleanAdapter.toJson(writer, value_.isInstalled)
        writer.name("isSpare")
        booleanAdapter.toJson(writer, value_.isSpare)
        writer.endObject()
    }
}
