/*
 * Creates the driver profile filters view model, which takes no network repository. It gets only
 * the user preferences helper and the dispatcher provider, both resolved from the Koin scope.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.driverProfile.filters.DriverProfileFiltersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DriverProfileFiltersViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * If either dependency has no definition in the scope, the lookup throws and nothing is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val prefsHelper = scope.get<UserPreferencesHelper>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        return DriverProfileFiltersViewModel(prefsHelper, dispatcherProvider)
    }
}
