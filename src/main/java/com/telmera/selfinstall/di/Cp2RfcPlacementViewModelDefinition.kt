/*
 * Builds the placement view model for Koin, resolving its one constructor argument from the scope
 * by type.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cp2.placement.Cp2RfcPlacementViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2RfcPlacementViewModelDefinition: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // A new view model is made on every invocation.
        return Cp2RfcPlacementViewModel(scope.get())
    }
}
