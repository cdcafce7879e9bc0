/*
 * Koin definition for the VOD snapshot data source, built on the unqualified IRetrofitClient from
 * the scope. Modules registers it as factory, so each injection creates a new instance.
 */
package com.telmera.ve.di

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.network.vod.snapshots.VodSnapshotDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VodSnapshotDataSourceFactory :
    (Scope, ParametersHolder) -> IVodSnapshotDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IVodSnapshotDataSource {
        // Resolution throws if no IRetrofitClient without a qualifier is registered.
        return VodSnapshotDataSource(
            scope.get<IRetrofitClient>()
        )
    }
}
