/*
 * One group of active trigger tag types within the response.
 */
package com.telmera.ve.network.triggerTagTypes.model

data class TriggerTagGroup(
    val tagTypes: List<TriggerTagType>
)
