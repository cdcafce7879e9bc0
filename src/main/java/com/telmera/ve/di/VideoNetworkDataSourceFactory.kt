/*
 * Creates the video network data source for Koin and hands it the IRetrofitClient resolved from
 * the scope.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.videoNetwork.VideoNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoNetworkDataSourceFactory : (Scope, ParametersHolder) -> IVideoNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IVideoNetworkDataSource {
        // Both retrofit client factories produce the IRetrofitClient type, so the client that
        // arrives here depends on how the module registers them.
        return VideoNetworkDataSource(
            retrofitClient = scope.get<IRetrofitClient>()
        )
    }
}
