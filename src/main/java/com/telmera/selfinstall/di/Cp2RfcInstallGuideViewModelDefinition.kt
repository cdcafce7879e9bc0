/*
 * Supplies Koin with the install guide view model, built from an entry point provider, a player
 * and an API endpoint taken from the scope.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallGuideViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2RfcInstallGuideViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each argument is resolved by the type of the parameter it is named for.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = Cp2RfcInstallGuideViewModel(
        entryPointProvider = scope.get(),
        player = scope.get(),
        apiEndpoint = scope.get()
    )
}
