/*
 * Declares the Retrofit POST call that sends an event query request as the body and returns an
 * event list response.
 */
package com.telmera.ve.network.eventList

import com.telmera.ve.network.eventList.model.EventListResponse
import com.telmera.ve.network.eventList.model.EventQueryRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface EventQueryAPI {
    @POST("events/v1/events/query")
    fun getEvents(@Body eventQueryRequest: EventQueryRequest): Call<EventListResponse>
}
