/*
 * Builds VODSnapshotViewModel for Koin from three dependencies resolved from the scope: the
 * DispatcherProvider, the device info data source and the VOD snapshot data source.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.VODSnapshotViewModel
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.network.vod.snapshots.IVodSnapshotDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VODSnapshotViewModelFactory : (Scope, ParametersHolder) -> VODSnapshotViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VODSnapshotViewModel {
        // The arguments are named, so reordering them cannot swap dependencies, and each get fails
        // if its type has no definition in scope.
        return VODSnapshotViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
            deviceInfoDataSource = scope.get<IDeviceInfoDataSource>(),
            vodSnapshotDataSource = scope.get<IVodSnapshotDataSource>(),
        )
    }
}
