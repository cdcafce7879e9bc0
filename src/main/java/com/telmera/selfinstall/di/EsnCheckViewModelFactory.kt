/*
 * Wires EsnCheckViewModel for Koin from three repositories (device, vehicle info and vehicle
 * list), analytics, the entry point provider, a logger and a coroutine dispatcher, all looked up
 * in the scope. Unlike several sibling factories, it asks for no SavedStateHandle, and the
 * ParametersHolder is not read.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.domain.repository.VehicleInfoRepository
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.ui.esnCheck.EsnCheckViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EsnCheckViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Lookups run in argument order. The first type missing from the scope aborts creation
        // with a Koin exception.
        return EsnCheckViewModel(
            deviceRepository = scope.get<DeviceRepository>(),
            vehicleInfoRepository = scope.get<VehicleInfoRepository>(),
            vehicleListRepository = scope.get<VehicleListRepository>(),
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            entryPointProvider = scope.get<EntryPointProvider>(),
            logger = scope.get<VzcLogger>(),
            ioDispatcher = scope.get<CoroutineDispatcher>()
        )
    }
}
