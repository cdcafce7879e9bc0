/*
 * Supplies the driver profile list view model with its repository, user preferences helper and
 * dispatcher provider, each fetched from the Koin scope when the factory is invoked.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.driverProfile.list.DriverProfileListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DriverProfileListViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The signature has the shape of a Koin definition, taking a scope and a parameters holder.
     * The parameters go unused here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DriverProfileNetworkRepository>()
        val prefsHelper = scope.get<UserPreferencesHelper>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        return DriverProfileListViewModel(repository, prefsHelper, dispatcherProvider)
    }
}
