/*
 * Fetches hierarchy lists by building a HierarchyAPI service from the injected client and running
 * each call synchronously. Every method follows one pattern: an unsuccessful status, a null body
 * or any thrown exception all end in a null return, and the exception is only printed. Callers
 * therefore cannot tell these failures apart, while an empty list from the server comes back as an
 * empty list.
 */
package com.telmera.ve.network.filterCategory

import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.filterCategory.model.FiltersCategoriesItem

class HierarchyNetworkDataSource(private val retrofitImpl: IRetrofitClient) :
    IHierarchyNetworkDataSource {
    /**
     * Returns the typed vehicle models rather than the generic id-and-label items that
     * getVehiclesGeneric returns.
     */
    override suspend fun getVehiclesVOD(): List<CategoryVehicle>? {
        var vehicles: List<CategoryVehicle>? = null
        try {
            val apiService = retrofitImpl.create(HierarchyAPI::class.java)
            // execute() blocks the current thread until the response arrives. The suspend modifier
            // alone does not move this work off the caller's dispatcher.
            val response = apiService.getVehicles().execute()
            if (response.isSuccessful) {
                if (response.body() != null) {
                    vehicles = response.body()
                }
            }
        } catch (exception: Exception) {
            // Network, conversion and service-creation errors all end here, and the result stays
            // null.
            exception.printStackTrace()
        }
        return vehicles
    }

    override suspend fun getGroupsGeneric(): List<FiltersCategoriesItem>? {
        var categoryItems: List<FiltersCategoriesItem>? = null
        try {
            val apiService = retrofitImpl.create(HierarchyAPI::class.java)
            val response = apiService.getGroupsGeneric().execute()
            if (response.isSuccessful) {
                if (response.body() != null) {
                    categoryItems = response.body()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return categoryItems
    }

    override suspend fun getVehiclesGeneric(): List<FiltersCategoriesItem>? {
        var categoryItems: List<FiltersCategoriesItem>? = null
        try {
            val apiService = retrofitImpl.create(HierarchyAPI::class.java)
            val response = apiService.getVehiclesGeneric().execute()
            if (response.isSuccessful) {
                if (response.body() != null) {
                    categoryItems = response.body()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return categoryItems
    }

    override suspend fun getDriversGeneric(): List<FiltersCategoriesItem>? {
        var categoryItems: List<FiltersCategoriesItem>? = null
        try {
            val apiService = retrofitImpl.create(HierarchyAPI::class.java)
            val response = apiService.getDriversGeneric().execute()
            if (response.isSuccessful) {
                if (response.body() != null) {
                    categoryItems = response.body()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return categoryItems
    }
}
