/*
 * Koin definition for the tracking network data source, built on the unqualified IRetrofitClient
 * from the scope. Modules registers it as factory, so each injection creates a new instance.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventDetail.trackingNetwork.ITrackingNetworkDataSource
import com.telmera.ve.network.eventDetail.trackingNetwork.TrackingNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingNetworkDataSourceFactory :
    (Scope, ParametersHolder) -> ITrackingNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ITrackingNetworkDataSource {
        // Resolution throws if no IRetrofitClient without a qualifier is registered in the running
        // container.
        return TrackingNetworkDataSource(
            scope.get<IRetrofitClient>()
        )
    }
}
