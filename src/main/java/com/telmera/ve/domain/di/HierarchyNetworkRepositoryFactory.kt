/*
 * Builds a HierarchyNetworkRepository from the hierarchy data source interface and
 * UserPreferencesHelper, both resolved from the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.filterCategory.HierarchyNetworkRepository
import com.telmera.ve.data.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both lookups run inside invoke, so both bindings must be registered before this repository is
 * first requested, or Koin throws.
 */
class HierarchyNetworkRepositoryFactory : Function2<Scope, ParametersHolder, HierarchyNetworkRepository> {
    /**
     * Koin for dependency injection.
     * Inject HierarchyNetworkRepository into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HierarchyNetworkRepository =
        HierarchyNetworkRepository(scope.get<IHierarchyNetworkDataSource>(), scope.get<UserPreferencesHelper>())
}
