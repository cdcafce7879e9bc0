/*
 * Reads and writes CameraSwapDto as JSON with Moshi, mapping the Kotlin properties onto the keys
 * oldEsn, newEsn, vtuEsn and proInstaller. fromJson collects each recognised key into a nullable
 * local and builds the object only after the whole JSON object has been read, so the order of keys
 * in the input does not matter. toJson emits the same four keys in a fixed order.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CameraSwapDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CameraSwapDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "oldEsn",
        "newEsn",
        "vtuEsn",
        "proInstaller"
    )

    /**
     * Shared by both ESN properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "installedCameraEsn"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet<Annotation>(),
        "vehicleImei"
    )

    private val nullableProInstallerDtoAdapter: JsonAdapter<ProInstallerDto> =
        moshi.adapter<ProInstallerDto>(
            ProInstallerDto::class.java,
            emptySet<Annotation>(),
            "proInstaller"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CameraSwapDto)"

    /**
     * oldEsn, newEsn and vtuEsn must each be present and non-null: a JSON null fails inside the
     * loop, and an absent key fails when the object is built. For {"oldEsn":"A","newEsn":"B"} the
     * loop succeeds, but construction throws because vtuEsn is missing.
     */
    override fun fromJson(reader: JsonReader): CameraSwapDto {
        var vehicleImei: Long? = null
        var installedCameraEsn: String? = null
        var cameraSwapEsn: String? = null
        var proInstaller: ProInstallerDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    installedCameraEsn = stringAdapter.fromJson(reader)
                    if (installedCameraEsn == null) {
                        throw Util.unexpectedNull(
                            "installedCameraEsn",
                            "oldEsn",
                            reader
                        )
                    }
                }

                1 -> {
                    cameraSwapEsn = stringAdapter.fromJson(reader)
                    if (cameraSwapEsn == null) {
                        throw Util.unexpectedNull(
                            "cameraSwapEsn",
                            "newEsn",
                            reader
                        )
                    }
                }

                2 -> {
                    // vtuEsn is read through the Long adapter, and the elvis throw rejects an
                    // explicit null.
                    vehicleImei = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehicleImei",
                        "vtuEsn",
                        reader
                    )
                }

                // proInstaller may be absent or null; in either case the result carries null.
                3 -> proInstaller = nullableProInstallerDtoAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value of an unrecognised key leaves the
                    // reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CameraSwapDto(
            installedCameraEsn = installedCameraEsn
                ?: throw Util.missingProperty(
                    "installedCameraEsn",
                    "oldEsn",
                    reader
                ),
            cameraSwapEsn = cameraSwapEsn
                ?: throw Util.missingProperty(
                    "cameraSwapEsn",
                    "newEsn",
                    reader
                ),
            vehicleImei = vehicleImei
                ?: throw Util.missingProperty(
                    "vehicleImei",
                    "vtuEsn",
                    reader
                ),
            proInstaller = proInstaller
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraSwapDto?) {
        // A top-level null is rejected, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("oldEsn")
        stringAdapter.toJson(writer, value.installedCameraEsn)
        writer.name("newEsn")
        stringAdapter.toJson(writer, value.cameraSwapEsn)
        writer.name("vtuEsn")
        longAdapter.toJson(writer, value.vehicleImei)
        writer.name("proInstaller")
        nullableProInstallerDtoAdapter.toJson(writer, value.proInstaller)
        writer.endObject()
    }
}
