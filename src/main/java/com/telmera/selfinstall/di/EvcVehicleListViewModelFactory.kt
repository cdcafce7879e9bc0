/*
 * Koin definition for EvcVehicleListViewModel that combines the vehicle list repository, the entry
 * point provider, a logger and a dispatcher from the scope into a new instance per call.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.repository.VehicleListRepository
import com.telmera.selfinstall.ui.cp4.EvcVehicleListViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EvcVehicleListViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The dispatcher is resolved by type alone, so it is whatever single CoroutineDispatcher
        // the scope binds, with no qualifier to pick a specific one.
        return EvcVehicleListViewModel(
            vehicleListRepository = scope.get<VehicleListRepository>(),
            entryPointProvider = scope.get<EntryPointProvider>(),
            logger = scope.get<VzcLogger>(),
            ioDispatcher = scope.get<CoroutineDispatcher>()
        )
    }
}
