/*
 * Builds the camera alignment view model for Koin, filling all six constructor arguments from the
 * given scope, each resolved by its parameter's declared type.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cp2.cameraAlignment.Cp2RfcAlignmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2RfcAlignmentViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // Each argument is named, so the lookups stay tied to their parameters; a type with no
        // definition makes Koin throw.
        return Cp2RfcAlignmentViewModel(
            snapshotRepository = scope.get(),
            vzcSelfInstallAnalytics = scope.get(),
            entryPointProvider = scope.get(),
            vzcLogger = scope.get(),
            ioDispatcher = scope.get(),
            savedStateHandle = scope.get()
        )
    }
}
