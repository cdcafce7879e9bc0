/*
 * Creates the event list network data source for Koin from the scope's IRetrofitClient, and its
 * (Scope, ParametersHolder) signature lets Koin call it as a definition.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventList.EventListNetworkDataSource
import com.telmera.ve.network.eventList.IEventListNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventListNetworkDataSourceFactory : (Scope, ParametersHolder) -> IEventListNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IEventListNetworkDataSource {
        // Koin throws here if no IRetrofitClient definition can be resolved from this scope.
        return EventListNetworkDataSource(retrofitClient = scope.get<IRetrofitClient>())
    }
}
