/*
 * Koin definition for the device-info data source, wrapping the unqualified IRetrofitClient taken
 * from the scope; Modules registers it as factory, so every injection gets a new instance.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.vod.deviceInfo.DeviceInfoDataSource
import com.telmera.ve.network.vod.deviceInfo.IDeviceInfoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoDataSourceFactory :
    (Scope, ParametersHolder) -> IDeviceInfoDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDeviceInfoDataSource {
        // Resolution throws if the container holds no IRetrofitClient bound without a qualifier.
        return DeviceInfoDataSource(
            scope.get<IRetrofitClient>()
        )
    }
}
