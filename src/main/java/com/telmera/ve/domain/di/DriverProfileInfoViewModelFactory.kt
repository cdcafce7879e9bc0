/*
 * Builds the driver profile info view model from the profile network repository and the dispatcher
 * provider, both looked up in the supplied Koin scope.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.driverProfile.info.DriverProfileInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DriverProfileInfoViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DriverProfileNetworkRepository>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        // Named arguments tie each value to its constructor parameter, so reordering that
        // constructor's parameters does not break this call.
        return DriverProfileInfoViewModel(
            repository = repository,
            dispatcherProvider = dispatcherProvider
        )
    }
}
