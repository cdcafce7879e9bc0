/*
 * Creates a ReplayNetworkDataSource around the IRetrofitClient resolved from the given Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.vod.replay.ReplayNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It does no setup beyond the constructor call, so any failure comes from the Koin lookup or from
 * the constructor itself.
 */
class ReplayNetworkDataSourceFactory : Function2<Scope, ParametersHolder, ReplayNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject ReplayNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReplayNetworkDataSource =
        ReplayNetworkDataSource(scope.get<IRetrofitClient>())
}
