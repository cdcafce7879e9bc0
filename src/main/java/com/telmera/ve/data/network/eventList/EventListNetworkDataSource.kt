/*
 * Loads events page by page for the Paging library. setEventQueryRequest must run before load,
 * because load writes the page size and incoming key into that shared request object before it
 * posts it. The server's continuation token becomes the next key, and any failure, including a
 * missing body, is returned as LoadResult.Error.
 */
package com.telmera.ve.data.network.eventList

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventList.model.EventQueryRequest

/**
 *  data source that paginated list of [Event]s
 *
 */
class EventListNetworkDataSource(
        private val retrofitImpl: IRetrofitClient
) : IEventListNetworkDataSource() {

    /**
     * Key of the last successful load, reported as prevKey of the next page; it is null until a
     * load succeeds.
     */
    private var previousKey: String? = null
    private lateinit var eventQueryRequest: EventQueryRequest

    override fun setEventQueryRequest(request: EventQueryRequest) {
        eventQueryRequest = request
    }

    override fun getEventQueryRequest(): EventQueryRequest {
        return eventQueryRequest
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Event> {
        val api = retrofitImpl.create(EventQueryAPI::class.java)
        eventQueryRequest.limit = params.loadSize
        eventQueryRequest.continuationToken = params.key

        return try {
            val response = api.getEvents(eventQueryRequest)
            val eventData = response.body()!!.data;

            val nextKey: String?
            if (eventData.isNotEmpty()) {
                nextKey = response.body()!!.continuationToken;
            } else {
                nextKey = null;
            }

            val pagedEvents = LoadResult.Page(
                    data = eventData,
                    prevKey = previousKey,
                    nextKey = nextKey)

            // Saved after the page is built, so this page's key becomes prevKey only for the following
            // load.
            previousKey = params.key

            return pagedEvents

        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Event>): String? {
        // Null makes a refresh restart from the first page with a null key.
        return null
    }
}
