/*
 * Loads pages of events by posting the assigned query request, with the page key as continuation
 * token and the load size as limit. Each load overwrites fields on that one request object, so it
 * must be assigned, as the factory does, before the first load. Any exception becomes an error
 * result instead of escaping.
 */
package com.telmera.ve.network.eventList

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.telmera.ve.model.Event
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventList.model.EventQueryRequest

import org.koin.core.component.KoinComponent

import retrofit2.awaitResponse

import timber.log.Timber

class EventListNetworkDataSource(private val retrofitImpl: IRetrofitClient) : IEventListNetworkDataSource(), KoinComponent {
    override lateinit var eventQueryRequest: EventQueryRequest
    private var previousKey: String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Event> {
        val api = retrofitImpl.create(EventQueryAPI::class.java)
        // These writes land on the same request object the factory passed in, not on a copy.
        eventQueryRequest.limit = params.loadSize
        eventQueryRequest.continuationToken = params.key

        return try {
            val response = api.getEvents(eventQueryRequest).awaitResponse()
            // An empty data list ends paging with a null next key; a missing body throws and is
            // caught below.
            val result = LoadResult.Page(
                data = response.body()!!.data,
                prevKey = previousKey,
                nextKey = if (response.body()!!.data.isNotEmpty()) response.body()!!.continuationToken else null
            )
            // This page's key becomes the previous key of the next page loaded.
            previousKey = params.key
            result
        } catch (e: Exception) {
            Timber.d("Get events fail load initial")
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from the first page, with no continuation token.
     */
    override fun getRefreshKey(state: PagingState<String, Event>): String? {
        return null
    }

}
