/*
 * Converts VehicleInfoDto to and from a JSON object with Moshi, handing each field to a
 * sub-adapter that is fetched from the Moshi instance once, at construction. fromJson reads keys
 * in any order into nullable locals, matching them against a prebuilt options table, and builds
 * the DTO only after the whole object has been consumed. toJson writes the four fields in a fixed
 * order. On read all four fields are required and non-null: an explicit null and an absent key
 * both throw, but with different errors.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VehicleInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleInfoDto>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * when branches in fromJson (0 providerDeviceId through 3 cameras).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerDeviceId",
        "controlUnitId", "hasDriverFaceCamera", "cameras")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "providerDeviceId")

    /**
     * The third argument only names the field in Moshi's error messages; javaPrimitiveType asks
     * for the primitive int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "controlUnitId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasDriverFaceCamera")

    /**
     * The parameterized List<VehicleCameraDto> type is built at runtime so that Moshi returns a
     * list adapter that decodes each element as VehicleCameraDto.
     */
    private val listOfVehicleCameraDtoAdapter: JsonAdapter<List<VehicleCameraDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VehicleCameraDto::class.java),
            emptySet(), "cameras")

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("VehicleInfoDto").append(')')
        }

    public override fun fromJson(reader: JsonReader): VehicleInfoDto {
        // Null here means the key was not seen; a key repeated in the JSON overwrites the earlier
        // value.
        var providerDeviceId: String? = null
        var controlUnitId: Int? = null
        var hasDriverFaceCamera: Boolean? = null
        var cameras: List<VehicleCameraDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so unknown keys are ignored.
                    reader.skipValue()
                }
                // A JSON null for a known key fails at once through unexpectedNull, before the
                // rest of the object is read.
                0 -> providerDeviceId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("providerDeviceId", "providerDeviceId", reader)
                1 -> controlUnitId = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("controlUnitId", "controlUnitId", reader)
                2 -> hasDriverFaceCamera = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hasDriverFaceCamera", "hasDriverFaceCamera", reader)
                3 -> cameras = this.listOfVehicleCameraDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cameras", "cameras", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so for {"controlUnitId":5} the error names
        // providerDeviceId first.
        return VehicleInfoDto(
            providerDeviceId = providerDeviceId ?: throw
                    Util.missingProperty("providerDeviceId", "providerDeviceId", reader),
            controlUnitId = controlUnitId ?: throw
                    Util.missingProperty("controlUnitId", "controlUnitId", reader),
            hasDriverFaceCamera = hasDriverFaceCamera ?: throw
                    Util.missingProperty("hasDriverFaceCamera", "hasDriverFaceCamera", reader),
            cameras = cameras ?: throw Util.missingProperty("cameras", "cameras", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VehicleInfoDto?) {
        // Nullable values must go through nullSafe(), which handles null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerDeviceId")
        this.stringAdapter.toJson(writer, value_.providerDeviceId)
        writer.name("controlUnitId")
        this.intAdapter.toJson(writer, value_.controlUnitId)
        writer.name("hasDriverFaceCamera")
        this.booleanAdapter.toJson(writer, value_.hasDriverFaceCamera)
        writer.name("cameras")
        this.listOfVehicleCameraDtoAdapter.toJson(writer, value_.cameras)
        writer.endObject()
    }
}
