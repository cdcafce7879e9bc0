/*
 * A single trigger tag, identified by the acronym that is matched against TagEventEnum tagType.
 */
package com.telmera.ve.network.triggerTagTypes.model

data class TriggerTagType(
    val tagTypeAcronym: String
)
