/*
 * Converts VehicleCredentialsResponse to and from JSON with Moshi, matching field names through a
 * fixed options table and handing each value to a per-type adapter. Reading gathers fields into
 * nullable locals in any order and ignores unknown names. It builds the object only after the
 * closing brace, so a required field that is missing or null raises a JsonDataException that names
 * it. Writing emits the six fields in a fixed order.
 */
package com.telmera.selfinstall.network.vehicleCredentials

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleCredentialsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<VehicleCredentialsResponse>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so this order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imei",
            "wifiSSID",
            "wifiBand",
            "wifiPwd",
            "iotGatewayURL",
            "iotGatewayPortNumber")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "imei")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "wifiSSID")

    /**
     * Uses the same String type as stringAdapter but is typed nullable, so a JSON null for
     * wifiBand is accepted rather than treated as an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "wifiBand")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "iotGatewayPortNumber")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("VehicleCredentialsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleCredentialsResponse {
        // The locals start as null so that, after the loop, a missing key can be told apart from a
        // present one; a repeated key overwrites its earlier value.
        var imei: Long? = null
        var wifiSSID: String? = null
        var wifiBand: String? = null
        var wifiPwd: String? = null
        var iotGatewayURL: String? = null
        var iotGatewayPortNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 for a name not in the table.
            when (reader.selectName(this.options)) {
                0 -> imei = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imei",
                        "imei", reader)
                // A JSON null reaches the elvis and throws unexpectedNull, because wifiSSID cannot
                // be null.
                1 -> wifiSSID = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("wifiSSID", "wifiSSID", reader)
                // wifiBand is stored as read, so both an explicit null and an absent key leave it
                // null.
                2 -> wifiBand = this.nullableStringAdapter.fromJson(reader)
                3 -> wifiPwd = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("wifiPwd", "wifiPwd", reader)
                4 -> iotGatewayURL = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("iotGatewayURL", "iotGatewayURL", reader)
                5 -> iotGatewayPortNumber = this.intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("iotGatewayPortNumber", "iotGatewayPortNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key was absent, and the first such
        // field in constructor order is reported. For example, {"imei":1} fails on wifiSSID.
        return VehicleCredentialsResponse(
                imei = imei ?: throw Util.missingProperty("imei", "imei", reader),
                wifiSSID = wifiSSID ?: throw Util.missingProperty("wifiSSID", "wifiSSID", reader),
                wifiBand = wifiBand,
                wifiPwd = wifiPwd ?: throw Util.missingProperty("wifiPwd", "wifiPwd", reader),
                iotGatewayURL = iotGatewayURL ?: throw Util.missingProperty("iotGatewayURL",
                        "iotGatewayURL", reader),
                iotGatewayPortNumber =
                        iotGatewayPortNumber ?: throw Util.missingProperty("iotGatewayPortNumber",
                                "iotGatewayPortNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleCredentialsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imei")
        this.longAdapter.toJson(writer, value_.imei)
        writer.name("wifiSSID")
        this.stringAdapter.toJson(writer, value_.wifiSSID)
        writer.name("wifiBand")
        // A null wifiBand is written as a null value, which the writer drops together with its
        // name unless serializeNulls is set.
        this.nullableStringAdapter.toJson(writer, value_.wifiBand)
        writer.name("wifiPwd")
        this.stringAdapter.toJson(writer, value_.wifiPwd)
        writer.name("iotGatewayURL")
        this.stringAdapter.toJson(writer, value_.iotGatewayURL)
        writer.name("iotGatewayPortNumber")
        this.intAdapter.toJson(writer, value_.iotGatewayPortNumber)
        writer.endObject()
    }

}
