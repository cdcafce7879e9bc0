/*
 * Creates the user preferences network data source for Koin and wires in the IRetrofitClient
 * resolved from the current scope at call time.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.network.userPreference.UserPreferencesNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesNetworkDataSourceFactory : (Scope, ParametersHolder) -> IUserPreferencesNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IUserPreferencesNetworkDataSource {
        // Resolution fails with a Koin error if no IRetrofitClient definition can be reached from
        // this scope.
        return UserPreferencesNetworkDataSource(retrofitClient = scope.get<IRetrofitClient>())
    }
}
