/*
 * Converts DvrVehicleDto to and from a JSON object with the keys vehicleId and vehicleTrackingId.
 * fromJson walks the object once and matches each key against a prebuilt option table. It builds
 * the DTO only after the closing brace, which is where missing keys are caught. toJson writes both
 * keys in a fixed order.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DvrVehicleDto], in the form of the @JsonClass(generateAdapter = true) codegen.
 */
public class DvrVehicleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DvrVehicleDto>() {
    /**
     * The index of each name here is the case number that selectName returns in fromJson, so
     * reordering this list means reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicleId", "vehicleTrackingId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "vehicleId",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "vehicleTrackingId",
    )

    override fun toString(): String = "GeneratedJsonAdapter(DvrVehicleDto)"

    override fun fromJson(reader: JsonReader): DvrVehicleDto? {
        var vehicleId: Long? = null
        var vehicleTrackingId: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a repeated key simply overwrites
                // the earlier value.
                0 -> vehicleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                1 -> vehicleTrackingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTrackingId", "vehicleTrackingId", reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty here.
        return DvrVehicleDto(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            vehicleTrackingId = vehicleTrackingId ?: throw Util.missingProperty("vehicleTrackingId", "vehicleTrackingId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DvrVehicleDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vehicleId")
        longAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleTrackingId")
        stringAdapter.toJson(writer, value_.vehicleTrackingId)
        writer.endObject()
    }
}
