/*
 * Retrofit service with one GET call, returning a Response so callers can check success.
 */
package com.telmera.ve.data.network.triggerTagTypes

import com.telmera.ve.data.network.triggerTagTypes.model.TriggerTagTypes
import retrofit2.Response
import retrofit2.http.GET

interface TriggerTagTypesAPI {
    @GET(Endpoint.TRIGGER_TAG_TYPE_ENDPOINT)
    suspend fun getTriggerTagTypes(): Response<TriggerTagTypes>
}
