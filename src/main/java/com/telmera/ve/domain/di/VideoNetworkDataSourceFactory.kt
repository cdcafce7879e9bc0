/*
 * Creates a VideoNetworkDataSource backed by the IRetrofitClient resolved from the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventDetail.videoNetwork.VideoNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DownloadUseCaseFactory asks for IVideoNetworkDataSource, so this class feeds downloads only
 * where the modules bind it to that interface.
 */
class VideoNetworkDataSourceFactory : Function2<Scope, ParametersHolder, VideoNetworkDataSource> {
    /**
     * Koin for dependency injection.
     * Inject VideoNetworkDataSource into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoNetworkDataSource =
        VideoNetworkDataSource(scope.get<IRetrofitClient>())
}
