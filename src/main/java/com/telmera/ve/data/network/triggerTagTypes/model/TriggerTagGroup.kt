/*
 * Serializable group holding one list of trigger tag types from the response.
 */
package com.telmera.ve.data.network.triggerTagTypes.model

import kotlinx.serialization.Serializable

@Serializable
data class TriggerTagGroup(
    val tagTypes: List<TriggerTagType>
)
