/*
 * Koin definition for the trigger tag types network data source, built on the unqualified
 * IRetrofitClient from the scope. Modules registers it as factory, so each injection creates a new
 * instance.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.triggerTagTypes.ITriggerTagTypesNetworkDataSource
import com.telmera.ve.network.triggerTagTypes.TriggerTagTypesNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TriggerTagTypesNetworkDataSourceFactory :
    (Scope, ParametersHolder) -> ITriggerTagTypesNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ITriggerTagTypesNetworkDataSource {
        // Resolution throws if no IRetrofitClient without a qualifier is registered in the running
        // container.
        return TriggerTagTypesNetworkDataSource(
            scope.get<IRetrofitClient>()
        )
    }
}
