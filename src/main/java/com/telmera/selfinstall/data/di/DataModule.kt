/*
 * Registers the data layer in Koin's dependency graph, pairing each data source with a repository
 * implementation that is exposed under its domain interface. Consumers ask for an interface, and
 * Koin builds the data source and then the repository, resolving constructor arguments by type.
 * Two shared singletons sit alongside per-request factories.
 */
package com.telmera.selfinstall.data.di

import com.telmera.selfinstall.data.datasource.assignment.AssignmentDataSource
import com.telmera.selfinstall.data.datasource.assignment.AssignmentRepositoryImp
import com.telmera.selfinstall.data.datasource.cameraSwap.CameraSwapDataSource
import com.telmera.selfinstall.data.datasource.cameraSwap.CameraSwapRepositoryImp
import com.telmera.selfinstall.data.datasource.device.DeviceDataSource
import com.telmera.selfinstall.data.datasource.device.DeviceRepositoryImp
import com.telmera.selfinstall.data.datasource.evc.EvcDataSource
import com.telmera.selfinstall.data.datasource.evc.EvcRepositoryImp
import com.telmera.selfinstall.data.datasource.snapshot.SnapshotDataSource
import com.telmera.selfinstall.data.datasource.snapshot.SnapshotRepositoryImp
import com.telmera.selfinstall.data.datasource.vdd.VddCompatibilityCheckDataSource
import com.telmera.selfinstall.data.datasource.vdd.VddCompatibilityCheckRepositoryImp
import com.telmera.selfinstall.data.datasource.vehicleList.VehicleListDataSource
import com.telmera.selfinstall.data.datasource.vehicleList.VehicleListRepositoryImp
import com.telmera.selfinstall.data.datasource.vehicleinfo.VehicleControlUnitDataSource
import com.telmera.selfinstall.data.datasource.vehicleinfo.VehicleControlUnitRepositoryImp
import com.telmera.selfinstall.data.datasource.vehicleinfo.VehicleInfoDataSource
import com.telmera.selfinstall.data.datasource.vehicleinfo.VehicleInfoRepositoryImp
import com.telmera.selfinstall.data.util.ConnectivityCheckImp
import com.telmera.selfinstall.domain.repository.AssignmentRepository
import com.telmera.selfinstall.domain.repository.CameraSwapRepository
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.domain.repository.VddCompatibilityCheckRepository
import com.telmera.selfinstall.domain.repository.VehicleControlUnitRepository
import com.telmera.selfinstall.domain.repository.VehicleInfoRepository
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.network.utils.ConnectivityCheck
import com.telmera.selfinstall.network.utils.StatementOfWorkIdProvider

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each get() inside a definition is resolved by the parameter's declared type when the definition
 * runs, not when the module loads, so a missing or ambiguous definition only fails at the first
 * resolution.
 */
val dataModule = module {
    // A single is created once, lazily on first request, and then shared by every consumer for the
    // life of the Koin container.
    single {
        StatementOfWorkIdProvider()
    }
    // androidContext() only works if Koin was started with an Android context supplied; otherwise
    // resolving this definition throws.
    single<ConnectivityCheck> { ConnectivityCheckImp(androidContext()) }
    // A factory builds a new data source on every resolution, so data sources keep no state
    // between the repositories that use them.
    factory { VehicleInfoDataSource(get(), get()) }
    // The type argument binds the implementation under the domain interface only, so requesting
    // VehicleInfoRepositoryImp directly would not resolve.
    factory<VehicleInfoRepository> { VehicleInfoRepositoryImp(get()) }
    factory { VehicleControlUnitDataSource(get(), get()) }
    factory<VehicleControlUnitRepository> { VehicleControlUnitRepositoryImp(get()) }
    // This data source needs three resolvable dependencies, one more than most data sources here.
    factory { VehicleListDataSource(get(), get(), get()) }
    factory<VehicleListRepository> { VehicleListRepositoryImp(get()) }
    factory {
        CameraSwapDataSource(get(), get())
    }
    factory<CameraSwapRepository> { CameraSwapRepositoryImp(get()) }
    factory {
        VddCompatibilityCheckDataSource(get(), get())
    }
    factory<VddCompatibilityCheckRepository> {
        VddCompatibilityCheckRepositoryImp(get())
    }
    factory {
        SnapshotDataSource(get(), get())
    }
    factory<SnapshotRepository> {
        SnapshotRepositoryImp(get())
    }
    factory {
        AssignmentDataSource(get(), get())
    }
    factory<AssignmentRepository> {
        AssignmentRepositoryImp(get())
    }
    factory {
        DeviceDataSource(get(), get(), get())
    }
    factory<DeviceRepository> {
        DeviceRepositoryImp(get())
    }
    factory {
        EvcDataSource(get(), get())
    }
    // Like every repository in this module, a new EvcRepositoryImp is built on each request.
    factory<EvcRepository> {
        EvcRepositoryImp(get())
    }
}
