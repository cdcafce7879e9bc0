/*
 * Creates a HierarchyNetworkDataSource backed by the IRetrofitClient found in the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.filterCategory.HierarchyNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * HierarchyNetworkRepositoryFactory resolves an IHierarchyNetworkDataSource, and this class
 * reaches that factory only if the modules bind it to that interface.
 */
class HierarchyNetworkDataSourceFactory : Function2<Scope, ParametersHolder, HierarchyNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject HierarchyNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HierarchyNetworkDataSource =
        HierarchyNetworkDataSource(scope.get<IRetrofitClient>())
}
