/*
 * Contract for loading trigger event types as a non-null list.
 */
package com.telmera.ve.network.triggerTagTypes

import com.telmera.ve.model.TriggerEventType

interface ITriggerTagTypesNetworkDataSource {
    suspend fun getTriggerEventTypes(): List<TriggerEventType>
}
