/*
 * Builds Cp4BeforeBeginViewModel for Koin from analytics, the entry point provider and a
 * SavedStateHandle found in the scope.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.cp4.beforeyoubegin.Cp4BeforeBeginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp4BeforeBeginViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // These arguments are positional, so they must follow the constructor's parameter order.
        // Because the three types differ, a wrong order fails to compile rather than misrouting a
        // dependency.
        return Cp4BeforeBeginViewModel(
            scope.get<VzcSelfInstallAnalytics>(),
            scope.get<EntryPointProvider>(),
            scope.get<SavedStateHandle>()
        )
    }
}
