/*
 * Reads and writes VehicleListDto as a JSON object with the keys vehicles and totalRecords. It
 * follows the same pattern as the vehicle-info adapter: sub-adapters are built once from Moshi,
 * names are matched through an options table, and values land in nullable locals in any key order.
 * Required-field checks run only after endObject. Unknown keys are skipped, and both an explicit
 * null and an absent key throw.
 */
package com.telmera.selfinstall.network.service.vehicleList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleDto

public class VehicleListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleListDto>() {
    /**
     * Indexes 0 and 1 must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicles", "totalRecords")

    private val listOfVehicleDtoAdapter: JsonAdapter<List<VehicleDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VehicleDto::class.java),
            emptySet(), "vehicles")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "totalRecords")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VehicleListDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): VehicleListDto {
        var vehicles: List<VehicleDto>? = null
        // totalRecords is a boxed Int? so that an absent key can be told apart from a real 0.
        var totalRecords: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> vehicles = this.listOfVehicleDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vehicles", "vehicles", reader)
                1 -> totalRecords = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalRecords", "totalRecords", reader)
            }
        }
        reader.endObject()
        // For {"vehicles":[]} the empty list is accepted, but totalRecords then throws
        // missingProperty.
        return VehicleListDto(
            vehicles = vehicles ?: throw Util.missingProperty("vehicles", "vehicles", reader),
            totalRecords = totalRecords ?: throw
                    Util.missingProperty("totalRecords", "totalRecords", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VehicleListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicles")
        this.listOfVehicleDtoAdapter.toJson(writer, value_.vehicles)
        writer.name("totalRecords")
        this.intAdapter.toJson(writer, value_.totalRecords)
        writer.endObject()
    }
}
