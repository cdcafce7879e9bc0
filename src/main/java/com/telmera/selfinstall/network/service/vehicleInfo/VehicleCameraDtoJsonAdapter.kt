/*
 * Converts VehicleCameraDto to and from a JSON object with four keys. fromJson stores each field
 * in a nullable local as its key appears and skips unknown keys. After endObject it throws for any
 * missing field or builds the object. Int fields share one Int adapter and String fields share one
 * String adapter. toJson writes the four keys in options order.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleCameraDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleCameraDto>() {
    /**
     * This order fixes the indices selectName returns: cameraId is 0, serialNumber 1,
     * channelNumber 2 and cameraModel 3. The last is the JSON name of the model property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cameraId",
        "serialNumber",
        "channelNumber",
        "cameraModel"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "cameraId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serialNumber")

    /**
     * Capacity 38 is 21 characters for the prefix, 16 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VehicleCameraDto").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleCameraDto {
        var cameraId: Int? = null
        var serialNumber: String? = null
        var channelNumber: Int? = null
        var model: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for cameraId throws at once rather than counting as absent; a
                // repeated key keeps the last value.
                0 ->
                    cameraId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cameraId",
                        "cameraId",
                        reader
                    )

                1 ->
                    serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serialNumber",
                        "serialNumber",
                        reader
                    )

                2 ->
                    channelNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelNumber",
                        "channelNumber",
                        reader
                    )

                // Errors name both the Kotlin property model and the JSON key cameraModel.
                3 ->
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "model",
                        "cameraModel",
                        reader
                    )

                -1 -> {
                    // An unmatched name is still pending after selectName, so skipName consumes it
                    // before skipValue drops its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"cameraId":1,"serialNumber":"S","channelNumber":2} fails here with
        // missingProperty for model.
        return VehicleCameraDto(
            cameraId = cameraId ?: throw Util.missingProperty("cameraId", "cameraId", reader),
            serialNumber = serialNumber ?: throw Util.missingProperty(
                "serialNumber",
                "serialNumber",
                reader
            ),
            channelNumber = channelNumber ?: throw Util.missingProperty(
                "channelNumber",
                "channelNumber",
                reader
            ),
            model = model ?: throw Util.missingProperty("model", "cameraModel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleCameraDto?) {
        // Accepts non-null values only; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("cameraId")
        intAdapter.toJson(writer, value_.cameraId)
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("channelNumber")
        intAdapter.toJson(writer, value_.channelNumber)
        writer.name("cameraModel")
        stringAdapter.toJson(writer, value_.model)
        writer.endObject()
    }
}
