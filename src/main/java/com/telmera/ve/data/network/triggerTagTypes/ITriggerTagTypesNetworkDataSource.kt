/*
 * Declares a suspend contract for loading trigger event types from the network.
 */
package com.telmera.ve.data.network.triggerTagTypes

import com.telmera.ve.data.model.TriggerEventType

interface ITriggerTagTypesNetworkDataSource {
    suspend fun getTriggerEventTypes(): List<TriggerEventType>
}
