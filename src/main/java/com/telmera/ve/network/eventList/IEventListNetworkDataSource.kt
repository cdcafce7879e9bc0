/*
 * Paging source base for events keyed by string tokens, with a mutable query request that is
 * assigned before loading.
 */
package com.telmera.ve.network.eventList

import androidx.paging.PagingSource

import com.telmera.ve.model.Event
import com.telmera.ve.network.eventList.model.EventQueryRequest

abstract class IEventListNetworkDataSource : PagingSource<String, Event>() {
    abstract var eventQueryRequest: EventQueryRequest
}
