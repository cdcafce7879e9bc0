/*
 * Serializable holder pairing active TriggerTagGroup entries with disabled TriggerTagType entries.
 */
package com.telmera.ve.data.network.triggerTagTypes.model

import kotlinx.serialization.Serializable

@Serializable
data class TriggerTagTypes(
    val activeTriggerTagTypes: List<TriggerTagGroup>,
    val disabledTriggerTagTypes: List<TriggerTagType>
)
