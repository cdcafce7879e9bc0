/*
 * Wires the self-install feature's network classes and helpers into Koin. Each handler or
 * retriever is built by resolving its API interface, and each API interface is built by a newly
 * resolved IRetrofitClient through either createVideoExperience or createSupport. The network
 * pieces are factories, so every injection gets new instances. Executors, execution helper,
 * connectivity check and the object providers are singles shared for the app's lifetime.
 */
package com.telmera.selfinstall.di

import com.telmera.selfinstall.AppExecutors
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.network.ConnectivityCheck
import com.telmera.selfinstall.network.IRetrofitClient
import com.telmera.selfinstall.network.RetrofitImpl
import com.telmera.selfinstall.network.assignment.AssignmentAPI
import com.telmera.selfinstall.network.assignment.AssignmentHandler
import com.telmera.selfinstall.network.assignment.IAssignmentHandler
import com.telmera.selfinstall.network.serialResolution.ISerialResolver
import com.telmera.selfinstall.network.serialResolution.SerialResolutionAPI
import com.telmera.selfinstall.network.serialResolution.SerialResolver
import com.telmera.selfinstall.network.snapshot.ISnapshotRetriever
import com.telmera.selfinstall.network.snapshot.SnapshotAPI
import com.telmera.selfinstall.network.snapshot.SnapshotRetriever
import com.telmera.selfinstall.network.util.InternetConnectivityUtils
import com.telmera.selfinstall.network.vdd.IVddCompatibilityCheck
import com.telmera.selfinstall.network.vdd.VddCompatibilityCheck
import com.telmera.selfinstall.network.vdd.VddCompatibilityCheckAPI
import com.telmera.selfinstall.network.vehicleCredentials.IVehicleCredentialsRetriever
import com.telmera.selfinstall.network.vehicleCredentials.VehicleCredentialsAPI
import com.telmera.selfinstall.network.vehicleCredentials.VehicleCredentialsRetriever
import com.telmera.selfinstall.network.vehicleList.IVehicleListNetworkDataSource
import com.telmera.selfinstall.network.vehicleList.IVehicleListRetriever
import com.telmera.selfinstall.network.vehicleList.VehicleListAPI
import com.telmera.selfinstall.network.vehicleList.VehicleListNetworkDataSource
import com.telmera.selfinstall.network.vehicleList.VehicleListRetriever
import com.telmera.selfinstall.network.vehicleinfo.IVehicleInfoRetriever
import com.telmera.selfinstall.network.vehicleinfo.VehicleInfoAPI
import com.telmera.selfinstall.network.vehicleinfo.VehicleInfoRetriever
import com.telmera.selfinstall.provider.CameraProvider
import com.telmera.selfinstall.provider.VehicleInfoProvider
import com.telmera.selfinstall.provider.VehicleProvider
import com.telmera.selfinstall.ui.util.DelayedExecutionHelper
import com.telmera.selfinstall.ui.util.HandlerExecutionHelper
import com.telmera.selfinstall.util.StringResourceProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * override = true lets these definitions replace existing ones for the same types in the Koin
 * context instead of failing on duplicates.
 */
val SIModule = module(override = true) {
    // Every resolution builds a new RetrofitImpl, so each API factory below gets its own client.
    // ProvidesSelfInstallAuthorization must be resolvable when any API is requested, or resolution
    // throws.
    factory<IRetrofitClient> { RetrofitImpl(get<ProvidesSelfInstallAuthorization>()) }
    // One AppExecutors instance, created on first request and shared by every consumer.
    single<AppExecutors> { AppExecutors() }

    // CameraProvider is a Kotlin object; registering it lets consumers receive it by injection
    // rather than referencing it directly.
    single<CameraProvider> { CameraProvider }

    // Each bare get() is resolved by the type of the matching constructor parameter, so these
    // classes receive whatever is registered for that type.
    factory<ISerialResolver> { SerialResolver(get()) }
    factory<ISnapshotRetriever> { SnapshotRetriever(get()) }
    factory<IVehicleCredentialsRetriever> { VehicleCredentialsRetriever(get()) }
    factory<IAssignmentHandler> { AssignmentHandler(get()) }
    factory<IVddCompatibilityCheck> { VddCompatibilityCheck(get()) }
    // Needs two dependencies, each resolved separately by its parameter type.
    factory<IVehicleListNetworkDataSource> { VehicleListNetworkDataSource(get(), get()) }
    factory<IVehicleInfoRetriever> { VehicleInfoRetriever(get()) }
    factory<IVehicleListRetriever> { VehicleListRetriever(get()) }

    // Each API interface is created per request through createVideoExperience.
    factory<VehicleListAPI> { get<IRetrofitClient>().createVideoExperience(VehicleListAPI::class.java) }
    factory<SerialResolutionAPI> { get<IRetrofitClient>().createVideoExperience(SerialResolutionAPI::class.java) }
    factory<SnapshotAPI> { get<IRetrofitClient>().createVideoExperience(SnapshotAPI::class.java) }
    factory<AssignmentAPI> { get<IRetrofitClient>().createVideoExperience(AssignmentAPI::class.java) }
    factory<VehicleInfoAPI> { get<IRetrofitClient>().createVideoExperience(VehicleInfoAPI::class.java) }
    // These two APIs use createSupport instead of createVideoExperience.
    factory<VehicleCredentialsAPI> {
        get<IRetrofitClient>().createSupport(VehicleCredentialsAPI::class.java)
    }
    factory<VddCompatibilityCheckAPI> {
        get<IRetrofitClient>().createSupport(VddCompatibilityCheckAPI::class.java)
    }

    single<DelayedExecutionHelper> { HandlerExecutionHelper() }
    // androidApplication() only works when Koin was started with an Android context; otherwise
    // resolving this definition throws.
    single<ConnectivityCheck> { InternetConnectivityUtils(androidApplication()) }
    // The object providers resolve to the same object on every request.
    single<VehicleProvider> { VehicleProvider }
    single<VehicleInfoProvider> { VehicleInfoProvider }
    single<StringResourceProvider> { StringResourceProvider }
}

/**
 * List form for passing to Koin start-up or module loading.
 */
val SIModules = listOf(SIModule)
