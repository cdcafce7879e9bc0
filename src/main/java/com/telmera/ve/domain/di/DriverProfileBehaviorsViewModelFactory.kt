/*
 * Assembles the driver profile behaviors view model from three dependencies resolved from the Koin
 * scope: the profile network repository, the user preferences helper and the dispatcher provider.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.driverProfile.behaviors.DriverProfileBehaviorsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DriverProfileBehaviorsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DriverProfileNetworkRepository>()
        val prefsHelper = scope.get<UserPreferencesHelper>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        // Arguments go by position in repository, preferences, dispatcher order. The three types
        // differ, so a swapped order fails to compile.
        return DriverProfileBehaviorsViewModel(repository, prefsHelper, dispatcherProvider)
    }
}
