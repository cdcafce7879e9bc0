/*
 * Constructs a UserPreferencesNetworkDataSource on the IRetrofitClient resolved through Koin.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.userPreference.UserPreferencesNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the repository factories, this one needs no UserPreferencesHelper, and the Retrofit
 * client is its only dependency.
 */
class UserPreferencesNetworkDataSourceFactory : Function2<Scope, ParametersHolder, UserPreferencesNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject UserPreferencesNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserPreferencesNetworkDataSource =
        UserPreferencesNetworkDataSource(scope.get<IRetrofitClient>())
}
