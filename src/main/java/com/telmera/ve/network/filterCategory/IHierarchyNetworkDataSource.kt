/*
 * Contract for loading hierarchy lists. In the shown implementation, each method returns null when
 * the data could not be obtained.
 */
package com.telmera.ve.network.filterCategory

import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.filterCategory.model.FiltersCategoriesItem

interface IHierarchyNetworkDataSource {
    suspend fun getVehiclesVOD(): List<CategoryVehicle>?
    suspend fun getGroupsGeneric(): List<FiltersCategoriesItem>?
    suspend fun getVehiclesGeneric(): List<FiltersCategoriesItem>?
    suspend fun getDriversGeneric(): List<FiltersCategoriesItem>?
}
