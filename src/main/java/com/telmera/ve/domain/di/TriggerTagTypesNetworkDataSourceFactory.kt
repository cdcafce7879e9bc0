/*
 * Builds a TriggerTagTypesNetworkDataSource wired to the IRetrofitClient resolved from Koin.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.triggerTagTypes.TriggerTagTypesNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a plain Function2 it fits where Koin expects a definition lambda, and each call constructs a
 * new data source.
 */
class TriggerTagTypesNetworkDataSourceFactory : Function2<Scope, ParametersHolder, TriggerTagTypesNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject TriggerTagTypesNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TriggerTagTypesNetworkDataSource =
        TriggerTagTypesNetworkDataSource(scope.get<IRetrofitClient>())
}
