/*
 * Produces the event comments view model for a driver profile. It needs only the profile network
 * repository and the dispatcher provider, both resolved from the Koin scope on each call.
 */
package com.telmera.ve.domain.di

import androidx.lifecycle.ViewModel
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.screen.driverProfile.eventComments.DriverProfileEventCommentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DriverProfileEventCommentsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call returns a new view model, and the factory itself keeps no state between calls.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DriverProfileNetworkRepository>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        return DriverProfileEventCommentsViewModel(repository, dispatcherProvider)
    }
}
