/*
 * Builds a DownloadUseCase from three scope lookups: the download utility, the video network data
 * source and the dispatcher provider.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.download.DownloadUseCase
import com.telmera.ve.domain.download.IDownloadUtility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The interface lookups pass in whichever implementations the Koin modules bind to
 * IDownloadUtility and IVideoNetworkDataSource.
 */
class DownloadUseCaseFactory : Function2<Scope, ParametersHolder, DownloadUseCase> {
    /**
     * Koin for dependency injection.
     * Inject DownloadUseCase into where required.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadUseCase = DownloadUseCase(
        scope.get<IDownloadUtility>(),
        scope.get<IVideoNetworkDataSource>(),
        scope.get<DispatcherProvider>()
    )
}
