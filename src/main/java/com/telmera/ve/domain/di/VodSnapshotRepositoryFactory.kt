/*
 * Builds a VodSnapshotRepository on the IVodSnapshotDataSource resolved from the Koin scope.
 */
package com.telmera.ve.domain.di

import com.telmera.ve.data.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The data source is its only dependency, and unlike the hierarchy and driver profile repository
 * factories, no UserPreferencesHelper is passed.
 */
class VodSnapshotRepositoryFactory : Function2<Scope, ParametersHolder, VodSnapshotRepository> {
    /**
     * Koin for dependency injection.
     * Inject VodSnapshotRepository into where required
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VodSnapshotRepository =
        VodSnapshotRepository(scope.get<IVodSnapshotDataSource>())
}
