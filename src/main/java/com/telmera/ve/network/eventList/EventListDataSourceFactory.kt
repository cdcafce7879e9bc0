/*
 * Hands out a paging data source with this factory's query request assigned; by default the source
 * is resolved through Koin's get().
 */
package com.telmera.ve.network.eventList

import com.telmera.ve.network.eventList.model.EventQueryRequest

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class EventListDataSourceFactory(private val eventQueryRequest: EventQueryRequest) : KoinComponent {

    fun create(source: IEventListNetworkDataSource = get()): IEventListNetworkDataSource {
        source.eventQueryRequest = eventQueryRequest
        return source
    }

}
