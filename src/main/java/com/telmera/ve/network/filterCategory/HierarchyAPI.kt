/*
 * Declares Retrofit GET calls for the hierarchy service's vehicles, groups and drivers paths. Each
 * path is declared twice, once parsed into its own typed model list and once into the generic
 * id-and-label item list.
 */
package com.telmera.ve.network.filterCategory

import com.telmera.ve.model.CategoryDriver
import com.telmera.ve.model.CategoryGroup
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.filterCategory.model.FiltersCategoriesItem
import retrofit2.Call
import retrofit2.http.GET

interface HierarchyAPI {
    @GET("/v1/hierarchy/vehicles")
    fun getVehicles(): Call<List<CategoryVehicle>>

    /**
     * Same path as getVehicles. Only the declared result type differs, so both read the same
     * response.
     */
    @GET("/v1/hierarchy/vehicles")
    fun getVehiclesGeneric(): Call<List<FiltersCategoriesItem>>

    @GET("/v1/hierarchy/groups")
    fun getGroups(): Call<List<CategoryGroup>>

    @GET("/v1/hierarchy/groups")
    fun getGroupsGeneric(): Call<List<FiltersCategoriesItem>>

    @GET("/v1/hierarchy/drivers")
    fun getDrivers(): Call<List<CategoryDriver>>

    @GET("/v1/hierarchy/drivers")
    fun getDriversGeneric(): Call<List<FiltersCategoriesItem>>
}
