/*
 * Converts AssignCamerasDvrDto to and from JSON with Moshi. Keys are matched by their index in a
 * fixed options table, and each value is handed to a per-type adapter fetched from the Moshi
 * instance at construction. Reading gathers fields into nullable locals, skips unknown keys and
 * builds the DTO only after the object closes, so an absent required field is reported once the
 * whole object is consumed. Writing emits the four keys in a fixed order.
 */
package com.telmera.selfinstall.network.service.evc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.telmera.selfinstall.network.service.swap.ProInstallerDto

class AssignCamerasDvrDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssignCamerasDvrDto>() {

    /**
     * The index of a name in this list is what selectName returns, so the when branches 0 to 3
     * must follow this order; for example "vtuEsn" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vehicleId",
        "vehicleLabel",
        "vtuEsn",
        "proInstaller"
    )

    /**
     * Shared by both long fields, vehicleId and vtuEsn.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "vehicleId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "vehicleLabel"
    )

    /**
     * Nullable, so a null or absent proInstaller yields null instead of an error, unlike the other
     * three fields.
     */
    private val nullableProInstallerDtoAdapter: JsonAdapter<ProInstallerDto?> =
        moshi.adapter(ProInstallerDto::class.java, emptySet(), "proInstaller")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("AssignCamerasDvrDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AssignCamerasDvrDto {
        // Locals start as null so that a null left after the loop means the key never appeared; a
        // key present with a JSON null is rejected earlier, inside the loop.
        var vehicleId: Long? = null
        var vehicleLabel: String? = null
        var vtuEsn: Long? = null
        var proInstaller: ProInstallerDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, since each branch only
                    // reassigns.
                    vehicleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehicleId",
                        "vehicleId",
                        reader
                    )
                }
                1 -> {
                    vehicleLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehicleLabel",
                        "vehicleLabel",
                        reader
                    )
                }
                2 -> {
                    vtuEsn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vtuEsn",
                        "vtuEsn",
                        reader
                    )
                }
                3 -> {
                    proInstaller = nullableProInstallerDtoAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is consumed name then value, so the reader is left on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be known after endObject, so missingProperty is raised here; for
        // example {"vehicleId":1,"vehicleLabel":"A"} fails on vtuEsn.
        return AssignCamerasDvrDto(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            vehicleLabel = vehicleLabel ?: throw Util.missingProperty(
                "vehicleLabel",
                "vehicleLabel",
                reader
            ),
            vtuEsn = vtuEsn ?: throw Util.missingProperty("vtuEsn", "vtuEsn", reader),
            proInstaller = proInstaller
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssignCamerasDvrDto?) {
        if (value_ == null) {
            // The adapter does not accept null, so callers that need null output must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleId")
        longAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleLabel")
        stringAdapter.toJson(writer, value_.vehicleLabel)
        writer.name("vtuEsn")
        longAdapter.toJson(writer, value_.vtuEsn)
        writer.name("proInstaller")
        nullableProInstallerDtoAdapter.toJson(writer, value_.proInstaller)
        writer.endObject()
    }
}
