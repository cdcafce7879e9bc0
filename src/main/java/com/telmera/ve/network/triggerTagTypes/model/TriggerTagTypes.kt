/*
 * Response body, with active tags nested in groups and disabled tags in a flat list.
 */
package com.telmera.ve.network.triggerTagTypes.model

data class TriggerTagTypes(
    val activeTriggerTagTypes: List<TriggerTagGroup>,
    val disabledTriggerTagTypes: List<TriggerTagType>
)
