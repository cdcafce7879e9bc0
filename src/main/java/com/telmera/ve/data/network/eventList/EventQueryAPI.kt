/*
 * Declares the Retrofit endpoint that posts an EventQueryRequest as the request body and returns
 * the wrapped EventListResponse, so callers can check the status and body.
 */
package com.telmera.ve.data.network.eventList

import com.telmera.ve.data.network.eventList.model.EventListResponse
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Remote API for event list requests
 */
interface EventQueryAPI {
    @POST("events/v1/events/query")
    suspend fun getEvents(@Body eventQueryRequest: EventQueryRequest): Response<EventListResponse>
}
