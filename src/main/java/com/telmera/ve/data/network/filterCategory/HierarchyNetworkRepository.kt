/*
 * Fetches the generic vehicle and driver lists from the data source. When the user has groups
 * selected in preferences, each list is narrowed to the ids that preferences map to those groups.
 * Both methods follow the same path: fetch, check the selection, then filter by id membership.
 */
package com.telmera.ve.data.network.filterCategory

import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper

class HierarchyNetworkRepository(
    private val hierarchyNetworkDataSource: IHierarchyNetworkDataSource,
    private val userPreferencesHelper: UserPreferencesHelper
) {
    suspend fun getVehiclesGenericFiltered(): List<FiltersCategoriesItem>? {
        val allVehicles: List<FiltersCategoriesItem>? = hierarchyNetworkDataSource.getVehiclesGeneric()
        return if (userPreferencesHelper.getGroupsSelected().isNullOrEmpty()) {
            allVehicles
        } else {
            val vehiclesIdsSelected = userPreferencesHelper.getVehiclesFromGroups()
            // An item is kept only if its id is in the stored list. For example, ids [3, 5] keep
            // only items 3 and 5, and a null id list drops every item.
            allVehicles?.filter { vehiclesIdsSelected?.contains(it.id) ?: false }
        }
    }

    suspend fun getDriversGenericFiltered(): List<FiltersCategoriesItem>? {
        val allDrivers: List<FiltersCategoriesItem>? = hierarchyNetworkDataSource.getDriversGeneric()
        return if (userPreferencesHelper.getGroupsSelected().isNullOrEmpty()) {
            allDrivers
        } else {
            val driversIdsSelected = userPreferencesHelper.getDriversFromGroups()
            allDrivers?.filter { driversIdsSelected?.contains(it.id) ?: false }

        }
    }
}
