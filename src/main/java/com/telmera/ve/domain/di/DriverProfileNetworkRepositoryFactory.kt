/*
 * Wires a DriverProfileNetworkRepository to the driver profile data source interface and the
 * UserPreferencesHelper, both resolved from the Koin scope passed in.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.IDriverProfileNetworkDataSource
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The data source is requested by interface, so the repository gets whatever implementation is
 * bound to IDriverProfileNetworkDataSource.
 */
class DriverProfileNetworkRepositoryFactory : Function2<Scope, ParametersHolder, DriverProfileNetworkRepository> {
    /**
     * Koin for dependency injection.
     * Inject DriverProfileNetworkRepository into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DriverProfileNetworkRepository =
        DriverProfileNetworkRepository(scope.get<IDriverProfileNetworkDataSource>(), scope.get<UserPreferencesHelper>())
}
