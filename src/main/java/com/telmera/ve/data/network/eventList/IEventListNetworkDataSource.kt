/*
 * Abstract paging source keyed by strings that also holds a settable EventQueryRequest, so the
 * factory can configure any implementation before paging starts.
 */
package com.telmera.ve.data.network.eventList

import androidx.paging.PagingSource
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.network.eventList.model.EventQueryRequest

/**
 *  data source that paginated list of [Event]s
 *
 */
abstract class IEventListNetworkDataSource : PagingSource<String, Event>() {
    abstract fun setEventQueryRequest(request: EventQueryRequest)
    abstract fun getEventQueryRequest(): EventQueryRequest
}
