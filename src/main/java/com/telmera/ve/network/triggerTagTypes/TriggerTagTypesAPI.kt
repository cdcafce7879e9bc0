/*
 * Declares the single Retrofit GET that returns the active and disabled trigger tag types.
 */
package com.telmera.ve.network.triggerTagTypes

import com.telmera.ve.network.triggerTagTypes.model.TriggerTagTypes
import retrofit2.Call
import retrofit2.http.GET

interface TriggerTagTypesAPI {
    @GET("/v1/trigger-tag-types")
    fun getTriggerTagTypes(): Call<TriggerTagTypes>
}
