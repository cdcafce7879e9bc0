/*
 * Creates a TrackingNetworkDataSource using the IRetrofitClient that the Koin scope resolves.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventDetail.trackingNetwork.TrackingNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It uses the scope handed to invoke, so the client comes from that scope's bindings and from any
 * scopes it links to.
 */
class TrackingNetworkDataSourceFactory : Function2<Scope, ParametersHolder, TrackingNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject TrackingNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingNetworkDataSource =
        TrackingNetworkDataSource(scope.get<IRetrofitClient>())
}
