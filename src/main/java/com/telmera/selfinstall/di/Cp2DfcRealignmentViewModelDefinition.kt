/*
 * Creates a Cp2DfcRealignmentViewModel from a Koin scope, needing only an entry point provider and
 * a SavedStateHandle.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cameraRealignment.cp2.Cp2DfcRealignmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Cp2DfcRealignmentViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each get infers its type from the constructor parameter it fills.
        return Cp2DfcRealignmentViewModel(
            entryPointProvider = scope.get(),
            savedStateHandle = scope.get()
        )
    }
}
