/*
 * Builds a paging source for one event query: create takes an injected or supplied
 * IEventListNetworkDataSource, hands it this factory's request and returns that same instance.
 */
package com.telmera.ve.data.network.eventList

import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.di.VEIsolatedKoinComponent
import org.koin.core.component.get

/**
 * Create a DataSource for the EventListNetworkDataSource class
 */
class EventListDataSourceFactory(private val eventQueryRequest: EventQueryRequest) :
    VEIsolatedKoinComponent() {
    fun create(
        source: IEventListNetworkDataSource = get()
    ): IEventListNetworkDataSource {
        source.setEventQueryRequest(eventQueryRequest)
        return source
    }
}
