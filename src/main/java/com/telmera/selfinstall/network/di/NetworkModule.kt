/*
 * Registers a Koin module that makes the network API interfaces injectable. Every factory first
 * resolves the shared RetrofitClient, then passes a service interface to either
 * createVideoExperience or createSupport, depending on its API group. Consumers ask Koin for a
 * service type and get back what that client call returns.
 */
package com.telmera.selfinstall.network.di

import com.telmera.selfinstall.network.service.assignment.AssignmentService
import com.telmera.selfinstall.network.service.device.DeviceService
import com.telmera.selfinstall.network.service.evc.EvcService
import com.telmera.selfinstall.network.service.snapshot.SnapshotService
import com.telmera.selfinstall.network.service.swap.CameraSwapService
import com.telmera.selfinstall.network.service.vdd.VddCompatibilityCheckService
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleControlUnitService
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleInfoService
import com.telmera.selfinstall.network.service.vehicleList.VehicleListService
import com.telmera.selfinstall.network.service.vehicleList.VehicleListSupportService
import com.telmera.selfinstall.network.utils.RetrofitClient
import com.telmera.selfinstall.network.utils.RetrofitClientImpl
import org.koin.dsl.module

val networkModule = module {

    // Declared as single, so one client is built lazily on first request and reused by every
    // factory below. Both of its constructor arguments must be registered in a loaded module, or
    // resolution fails at runtime.
    single<RetrofitClient> { RetrofitClientImpl(get(), get()) }

    // VideoExperience API
    factory {
        (get<RetrofitClient>()).createVideoExperience(VehicleListService::class.java)
    }

    // As factory definitions, these lambdas run again on every injection instead of being cached.
    factory {
        (get<RetrofitClient>()).createVideoExperience(SnapshotService::class.java)
    }

    factory {
        (get<RetrofitClient>()).createVideoExperience(AssignmentService::class.java)
    }

    factory {
        (get<RetrofitClient>()).createVideoExperience(
            VehicleInfoService::class.java
        )
    }
    // SupportService API
    factory {
        (get<RetrofitClient>()).createSupport(DeviceService::class.java)
    }
    // To move an interface to the other API group, change only which client method is called here.
    factory {
        (get<RetrofitClient>()).createSupport(
            VehicleControlUnitService::class.java
        )
    }
    factory {
        (get<RetrofitClient>()).createSupport(
            VehicleListSupportService::class.java
        )
    }
    factory {
        (get<RetrofitClient>()).createSupport(
            VddCompatibilityCheckService::class.java
        )
    }
    factory {
        (get<RetrofitClient>()).createSupport(
            CameraSwapService::class.java
        )
    }
    factory {
        (get<RetrofitClient>()).createSupport(
            EvcService::class.java
        )
    }
}
