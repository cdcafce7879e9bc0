/*
 * Builds the vehicle list view model for Koin, fetching its three repositories, analytics, entry
 * point provider, logger and IO dispatcher from the scope by declared type.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.vehicleList.VehicleListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VehicleListViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Runs each time Koin needs a new instance, and throws if any argument type is missing from
     * the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = VehicleListViewModel(
        vehicleListRepository = scope.get(),
        vehicleInfoRepository = scope.get(),
        deviceRepository = scope.get(),
        vzcSelfInstallAnalytics = scope.get(),
        entryPointProvider = scope.get(),
        vzcLogger = scope.get(),
        ioDispatcher = scope.get()
    )
}
