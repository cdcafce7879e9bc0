/*
 * Koin definition for Cp2RfcTidyWiresViewModel, whose only dependency is the EntryPointProvider
 * taken from the scope; the ParametersHolder is ignored.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.ui.cp2.tidyWires.Cp2RfcTidyWiresViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2RfcTidyWiresViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Resolution fails with a Koin exception if no EntryPointProvider is bound.
        return Cp2RfcTidyWiresViewModel(
            entryPointProvider = scope.get<EntryPointProvider>()
        )
    }
}
