/*
 * Suspending sources for the group hierarchy and for vehicle and driver lists. Each call may
 * return null, which the repository returns unchanged for the generic lists.
 */
package com.telmera.ve.data.network.filterCategory

import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.data.network.filterCategory.model.GroupItem

interface IHierarchyNetworkDataSource {
    suspend fun getHierarchyGroups(): List<GroupItem>?

    suspend fun getVehiclesVOD(): List<CategoryVehicle>?

    suspend fun getVehiclesGeneric(): List<FiltersCategoriesItem>?

    suspend fun getDriversGeneric(): List<FiltersCategoriesItem>?
}
