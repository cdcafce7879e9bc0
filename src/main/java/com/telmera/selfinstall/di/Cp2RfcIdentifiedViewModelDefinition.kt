/*
 * Creates the identified-camera view model for Koin, resolving its single constructor argument
 * from the scope by that parameter's type.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cp2.cameraIdentified.Cp2RfcIdentifiedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2RfcIdentifiedViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Builds a new instance on each call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = Cp2RfcIdentifiedViewModel(scope.get())
}
