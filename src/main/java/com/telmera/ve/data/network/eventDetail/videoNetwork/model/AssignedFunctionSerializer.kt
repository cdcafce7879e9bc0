/*
 * Converts AssignedFunctionEnum to and from a plain JSON string through each entry's serialName,
 * and decodes unknown text as Other.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class AssignedFunctionSerializer : KSerializer<AssignedFunctionEnum> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("assignedFunction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AssignedFunctionEnum {
        val value = decoder.decodeString()
        // Matching is exact and case-sensitive, so "road" or a newly added server value yields
        // Other instead of throwing.
        return AssignedFunctionEnum.entries.firstOrNull { it.serialName == value }
            ?: AssignedFunctionEnum.Other
    }

    override fun serialize(encoder: Encoder, value: AssignedFunctionEnum) {
        encoder.encodeString(value.serialName)
    }
}
