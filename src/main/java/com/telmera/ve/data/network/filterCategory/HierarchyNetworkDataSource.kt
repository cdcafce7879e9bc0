/*
 * Fetches hierarchy groups, vehicles and drivers through HierarchyAPI and turns every outcome into
 * a nullable list. Each of the four methods follows the same path: it gets an API implementation
 * from the injected client, awaits one suspend request, and returns the body only when the status
 * is successful and a body is present. A failed status, a missing body and any thrown Exception
 * all end as null. Callers therefore cannot tell these cases apart and must treat null as no data.
 */
package com.telmera.ve.data.network.filterCategory

import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.data.network.filterCategory.model.GroupItem

class HierarchyNetworkDataSource(private val retrofitImpl: IRetrofitClient) :
    IHierarchyNetworkDataSource {
    override suspend fun getVehiclesVOD(): List<CategoryVehicle>? {
        return try {
            // The class keeps no API instance, so create is called at the start of every request.
            val interfaceImpl = retrofitImpl.create(HierarchyAPI::class.java)
            val response = interfaceImpl.getVehicles()
            // A successful status with no body, such as a 204 reply, still ends as null.
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            // Network failures and body-parsing errors land here; the stack trace is printed and
            // the caller receives null.
            e.printStackTrace()
            null
        }
    }

    override suspend fun getVehiclesGeneric(): List<FiltersCategoriesItem>? {
        return try {
            val interfaceImpl = retrofitImpl.create(HierarchyAPI::class.java)
            val response = interfaceImpl.getVehiclesGeneric()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses the drivers path, but otherwise follows the same success, body and exception handling
     * as the vehicle methods.
     */
    override suspend fun getDriversGeneric(): List<FiltersCategoriesItem>? {
        return try {
            val interfaceImpl = retrofitImpl.create(HierarchyAPI::class.java)
            val response = interfaceImpl.getDriversGeneric()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getHierarchyGroups(): List<GroupItem>? {
        return try {
            val interfaceImpl = retrofitImpl.create(HierarchyAPI::class.java)
            val response = interfaceImpl.getHierarchyGroups()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
