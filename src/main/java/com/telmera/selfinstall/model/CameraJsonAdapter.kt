/*
 * Decodes and encodes Camera objects as JSON objects with ten named keys, using Moshi adapters
 * built once in the constructor for string, nullable int, boolean and nullable string values.
 * fromJson reads keys in any order into local variables and records in a bitmask which parameters
 * that have defaults were seen. It then calls the Camera constructor directly, or, when some of
 * them were absent, calls a cached reflective constructor that fills in defaults. toJson writes
 * the same ten keys in a fixed order. Five further Camera constructor parameters are never read or
 * written, so each read builds them from their defaults.
 */
package com.telmera.selfinstall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CameraJsonAdapter(moshi: Moshi) : JsonAdapter<Camera>() {
    /**
     * The position of each name in this list is the case number that selectName returns in
     * fromJson, so reordering the list would send values to the wrong variables.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "providerDeviceId", "numberOfChannels", "networkType",
                    "channelNumber", "providerId", "isAssigned",
                    "isInstalled", "advisedInstallFlow", "model",
                    "serialNumber")
    /**
     * One adapter serves every property of its kind: stringAdapter handles six keys even though it
     * is built with a single property name.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "providerDeviceId")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "providerId")
    /**
     * Shared by isAssigned and isInstalled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAssigned")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "model")

    /**
     * Holds the reflective constructor after its first lookup, and is volatile so other threads
     * see it once it is written. If two threads race, both look up the same constructor, so the
     * second write changes nothing.
     */
    @Volatile
    private var constructorRef: Constructor<Camera>? = null

    override fun toString(): String {
        // A capacity of 28 is exactly the length of GeneratedJsonAdapter(Camera).
        val builder = StringBuilder(28)
        builder.append("GeneratedJsonAdapter(").append("Camera").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): Camera {
        var providerDeviceId: String? = null
        var numberOfChannels: String? = null
        var networkType: String? = null
        var channelNumber: String? = null
        var providerId: Int? = null
        var isAssigned: Boolean? = null
        var isInstalled: Boolean? = null
        var advisedInstallFlow: String? = null
        var model: String? = null
        var serialNumber: String? = null
        // Starts with all 32 bits set. Reading a key that has a default clears its own bit, from
        // providerDeviceId at bit 0 to serialNumber at bit 9. isAssigned, isInstalled and model
        // never touch the mask, so bits 5, 6 and 8 and every bit from 10 up stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null string key throws here at once, naming the key
                    // and the reader path, rather than failing later at construction.
                    providerDeviceId =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "providerDeviceId", "providerDeviceId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    numberOfChannels =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "numberOfChannels", "numberOfChannels", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    networkType =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "networkType", "networkType", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channelNumber =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "channelNumber", "channelNumber", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // JSON null is accepted and kept. Reading the key still clears bit 4, so an
                    // explicit null is passed through, while an absent key leaves the bit set and
                    // the default applies.
                    providerId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // No mask bit is cleared here because isAssigned and isInstalled are required.
                    // If either is absent, missingProperty throws on both construction paths.
                    isAssigned =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "isAssigned", "isAssigned", reader)
                }
                6 -> {
                    isInstalled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "isInstalled", "isInstalled", reader)
                }
                7 -> {
                    advisedInstallFlow =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "advisedInstallFlow", "advisedInstallFlow", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // An absent model and an explicit null model both leave model null. Bit 8 is
                    // never cleared, so a missing model alone does not force the reflective path.
                    model = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    serialNumber =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "serialNumber", "serialNumber", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffd60 is -1 with bits 0–4, 7 and 9 cleared, meaning all seven defaulted keys were
        // present. If, for example, serialNumber is missing, mask0 is 0xffffff60, the test fails,
        // and the reflective branch runs with bit 9 still set.
        return if (mask0 == 0xfffffd60.toInt()) {
            // All parameters present with or without defaults, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Camera(
                    providerDeviceId = providerDeviceId as String,
                    numberOfChannels = numberOfChannels as String,
                    networkType = networkType as String,
                    channelNumber = channelNumber as String,
                    providerId = providerId,
                    isAssigned = isAssigned ?: throw Util.missingProperty(
                            "isAssigned", "isAssigned", reader),
                    isInstalled = isInstalled ?: throw Util.missingProperty(
                            "isInstalled", "isInstalled", reader),
                    advisedInstallFlow = advisedInstallFlow as String,
                    model = model,
                    serialNumber = serialNumber as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Lists the fifteen Camera parameter types, then the Int mask and the marker type.
                // This list and the argument list below must match Camera's constructor parameter
                // for parameter, or the lookup throws.
                localConstructor = Camera::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ModelType::class.java,
                        CameraType::class.java,
                        CameraDirection::class.java,
                        KP2CameraDirection::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The five nulls after serialNumber fill the ModelType, CameraType, CameraDirection,
            // KP2CameraDirection and trailing String slots. Their mask bits 10–14 are still set
            // from the initial -1, so the constructor uses defaults instead of these nulls. The
            // final null fills the marker slot.
            localConstructor.newInstance(
                    providerDeviceId,
                    numberOfChannels,
                    networkType,
                    channelNumber,
                    providerId,
                    isAssigned ?: throw Util.missingProperty(
                            "isAssigned", "isAssigned", reader),
                    isInstalled ?: throw Util.missingProperty(
                            "isInstalled", "isInstalled", reader),
                    advisedInstallFlow,
                    model,
                    serialNumber,
                    null,
                    null,
                    null,
                    null,
                    null,
                    mask0,
                    null
            ) as Camera
        }
    }

    /**
     * Throws on a null Camera instead of writing JSON null; callers that need null support wrap
     * this adapter with nullSafe(). providerId and model go through the nullable adapters, so a
     * null in either is handed to the writer rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value_: Camera?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerDeviceId")
        stringAdapter.toJson(writer, value_.providerDeviceId)
        writer.name("numberOfChannels")
        stringAdapter.toJson(writer, value_.numberOfChannels)
        writer.name("networkType")
        stringAdapter.toJson(writer, value_.networkType)
        writer.name("channelNumber")
        stringAdapter.toJson(writer, value_.channelNumber)
        writer.name("providerId")
        nullableIntAdapter.toJson(writer, value_.providerId)
        writer.name("isAssigned")
        booleanAdapter.toJson(writer, value_.isAssigned)
        writer.name("isInstalled")
        booleanAdapter.toJson(writer, value_.isInstalled)
        writer.name("advisedInstallFlow")
        stringAdapter.toJson(writer, value_.advisedInstallFlow)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.endObject()
    }
}
