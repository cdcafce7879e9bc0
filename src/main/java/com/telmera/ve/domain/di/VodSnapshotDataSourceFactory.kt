/*
 * Creates a VodSnapshotDataSource around the IRetrofitClient resolved from the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * VodSnapshotRepositoryFactory requests IVodSnapshotDataSource, and this class satisfies that
 * request only if the module binds it to that interface.
 */
class VodSnapshotDataSourceFactory : Function2<Scope, ParametersHolder, VodSnapshotDataSource> {
    /**
     * Koin for dependency injection.
     * Inject VodSnapshotDataSource into where required
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VodSnapshotDataSource =
        VodSnapshotDataSource(scope.get<IRetrofitClient>())
}
