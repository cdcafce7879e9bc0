/*
 * Creates a DeviceInfoDataSource wired to the IRetrofitClient that the given Koin scope resolves.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.vod.deviceInfo.DeviceInfoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lookup runs on every invoke, so a missing IRetrofitClient binding shows up as a Koin lookup
 * error when the data source is requested.
 */
class DeviceInfoDataSourceFactory : Function2<Scope, ParametersHolder, DeviceInfoDataSource> {
    /**
     * Koin for dependency injection.
     * Inject DeviceInfoDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfoDataSource =
        DeviceInfoDataSource(scope.get<IRetrofitClient>())
}
