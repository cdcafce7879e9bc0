package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.vod.replay.IReplayNetworkDataSource
import com.telmera.ve.network.vod.replay.ReplayNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Each injection gets a new data source. Resolution fails if no IRetrofitClient named "replay" is
 * registered in the running container.
 */
internal object ReplayNetworkDataSourceFactory :
    (Scope, ParametersHolder) -> IReplayNetworkDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IReplayNetworkDataSource {
        return ReplayNetworkDataSource(
            scope.get<IRetrofitClient>(named("replay"))
        )
    }
}
