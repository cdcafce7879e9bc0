/*
 * Creates an EventListNetworkDataSource on the IRetrofitClient binding resolved from the given
 * Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventList.EventListNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The constructor takes the client interface, so the data source uses whichever implementation
 * Koin binds to IRetrofitClient.
 */
class EventListNetworkDataSourceFactory : Function2<Scope, ParametersHolder, EventListNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject EventListNetworkDataSource into where required
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventListNetworkDataSource =
        EventListNetworkDataSource(scope.get<IRetrofitClient>())
}
