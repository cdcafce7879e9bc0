/*
 * Creates the main driver profile view model from the profile network repository and the
 * dispatcher provider, both taken from the Koin scope. Unlike several of the other profile
 * factories, it needs no preferences helper.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.driverProfile.profile.DriverProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DriverProfileViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DriverProfileNetworkRepository>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        // Named arguments keep each dependency bound to its parameter by name, not by position.
        return DriverProfileViewModel(
            repository = repository,
            dispatcherProvider = dispatcherProvider
        )
    }
}
