/*
 * Converts AssignCameraDto to and from JSON through three delegate adapters. One Int adapter is
 * shared by controlUnitId and channelNumber, one String adapter by the two required strings, and a
 * nullable String adapter by the four optional ones. fromJson stores each key in a local as it
 * arrives and checks the required values once the object is closed. toJson writes all eight keys
 * in the option-table order.
 */
package com.telmera.selfinstall.network.service.evc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssignCameraDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssignCameraDto>() {
    /**
     * The index order sets the case numbers in fromJson, from 0 for controlUnitId through 7 for
     * universalAccountId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("controlUnitId","assignedFunction","channelNumber","controlUnitEsn","vtuEsn","workTicketId","workTicketLineItemId","universalAccountId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "ctrlUnitId",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "assignedFunction",
    )
    /**
     * This is looked up with the same String type as stringAdapter; what differs is that fromJson
     * keeps its null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "vtuEsn",
    )

    override fun toString(): String = "GeneratedJsonAdapter(AssignCameraDto)"

    override fun fromJson(reader: JsonReader): AssignCameraDto? {
        var ctrlUnitId: Int? = null
        var assignedFunction: String? = null
        var channelNumber: Int? = null
        var ctrlUnitEsn: String? = null
        var vtuEsn: String? = null
        var workTicketId: String? = null
        var lineItemId: String? = null
        var accountId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages carry both the Kotlin name and the JSON key, for example
                // ctrlUnitId and controlUnitId, so a null in a required field points to the right
                // key.
                0 -> ctrlUnitId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctrlUnitId", "controlUnitId", reader)
                1 -> assignedFunction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assignedFunction", "assignedFunction", reader)
                2 -> channelNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelNumber", "channelNumber", reader)
                3 -> ctrlUnitEsn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctrlUnitEsn", "controlUnitEsn", reader)
                // Optional fields accept either an explicit null or an absent key, and both leave
                // the local null.
                4 -> vtuEsn = nullableStringAdapter.fromJson(reader)
                5 -> workTicketId = nullableStringAdapter.fromJson(reader)
                6 -> lineItemId = nullableStringAdapter.fromJson(reader)
                7 -> accountId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in declaration order. If several are missing, the error
        // names ctrlUnitId first, so an object holding only channelNumber fails on ctrlUnitId.
        return AssignCameraDto(
            ctrlUnitId = ctrlUnitId ?: throw Util.missingProperty("ctrlUnitId", "controlUnitId", reader),
            assignedFunction = assignedFunction ?: throw Util.missingProperty("assignedFunction", "assignedFunction", reader),
            channelNumber = channelNumber ?: throw Util.missingProperty("channelNumber", "channelNumber", reader),
            ctrlUnitEsn = ctrlUnitEsn ?: throw Util.missingProperty("ctrlUnitEsn", "controlUnitEsn", reader),
            vtuEsn = vtuEsn,
            workTicketId = workTicketId,
            lineItemId = lineItemId,
            accountId = accountId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssignCameraDto?) {
        // A null DTO is rejected rather than written as JSON null; callers that want null output
        // need the nullSafe wrapper named in the message.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("controlUnitId"); intAdapter.toJson(writer, value_.ctrlUnitId)
        writer.name("assignedFunction"); stringAdapter.toJson(writer, value_.assignedFunction)
        writer.name("channelNumber"); intAdapter.toJson(writer, value_.channelNumber)
        writer.name("controlUnitEsn"); stringAdapter.toJson(writer, value_.ctrlUnitEsn)
        // Null optional values go to the writer as nulls, and the writer's serializeNulls setting
        // decides whether the key appears with null or is dropped.
        writer.name("vtuEsn"); nullableStringAdapter.toJson(writer, value_.vtuEsn)
        writer.name("workTicketId"); nullableStringAdapter.toJson(writer, value_.workTicketId)
        writer.name("workTicketLineItemId"); nullableStringAdapter.toJson(writer, value_.lineItemId)
        writer.name("universalAccountId"); nullableStringAdapter.toJson(writer, value_.accountId)
        writer.endObject()
    }
}
