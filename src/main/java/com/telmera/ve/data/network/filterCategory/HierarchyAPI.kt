/*
 * Declares Retrofit suspend GET calls for hierarchy groups, vehicles and drivers, all under one
 * base path and each wrapped in a Response so the caller can check the status before reading the
 * body.
 */
package com.telmera.ve.data.network.filterCategory

import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.data.network.filterCategory.model.GroupItem
import retrofit2.Response
import retrofit2.http.GET

interface HierarchyAPI {

    @GET(Endpoint.EVENT_ENDPOINT)
    suspend fun getHierarchyGroups(): Response<List<GroupItem>>

    @GET("${Endpoint.EVENT_ENDPOINT}/vehicles")
    suspend fun getVehicles(): Response<List<CategoryVehicle>>

    /**
     * Same path as getVehicles, but the JSON is decoded into FiltersCategoriesItem instead of
     * CategoryVehicle.
     */
    @GET("${Endpoint.EVENT_ENDPOINT}/vehicles")
    suspend fun getVehiclesGeneric(): Response<List<FiltersCategoriesItem>>

    @GET("${Endpoint.EVENT_ENDPOINT}/drivers")
    suspend fun getDriversGeneric(): Response<List<FiltersCategoriesItem>>
}
