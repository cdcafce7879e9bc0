/*
 * Builds a RealignmentViewModel from a Koin scope by resolving the device, vehicle list and
 * vehicle info repositories, plus entry points, a logger, a dispatcher and a SavedStateHandle.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cameraRealignment.RealignmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RealignmentViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Arguments are resolved left to right as written, each by the type of its named
        // parameter.
        return RealignmentViewModel(
            deviceRepository = scope.get(),
            vehicleListRepository = scope.get(),
            vehicleInfoRepository = scope.get(),
            selfInstallEntryPoints = scope.get(),
            logger = scope.get(),
            dispatcher = scope.get(),
            savedStateHandle = scope.get()
        )
    }
}
