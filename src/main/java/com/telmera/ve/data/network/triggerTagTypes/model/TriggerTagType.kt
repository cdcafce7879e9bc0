/*
 * Serializable tag type carrying only its acronym, which is compared against TagEventEnum.tagType.
 */
package com.telmera.ve.data.network.triggerTagTypes.model

import kotlinx.serialization.Serializable

@Serializable
data class TriggerTagType(
    val tagTypeAcronym: String
)
