/*
 * Creates the hierarchy network data source for Koin, passing in the scope's IRetrofitClient
 * rather than letting the data source build one.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.filterCategory.HierarchyNetworkDataSource
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HierarchyNetworkDataSourceFactory : (Scope, ParametersHolder) -> IHierarchyNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IHierarchyNetworkDataSource {
        // Callers receive only the interface type, not the concrete class.
        return HierarchyNetworkDataSource(retrofitClient = scope.get<IRetrofitClient>())
    }
}
