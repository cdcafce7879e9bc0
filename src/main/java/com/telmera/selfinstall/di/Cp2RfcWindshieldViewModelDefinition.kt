/*
 * Gives Koin a builder for the windshield view model, pulling the region info and the entry point
 * provider from the scope by parameter type.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cp2.windshield.Cp2RfcWindshieldViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2RfcWindshieldViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = Cp2RfcWindshieldViewModel(
        regionInfo = scope.get(),
        entryPointProvider = scope.get()
    )
}
