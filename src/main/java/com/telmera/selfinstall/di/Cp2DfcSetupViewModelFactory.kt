/*
 * Supplies Cp2DfcSetupViewModel to Koin by resolving analytics, SharedPreferencesUtil and the
 * entry point provider from the scope. Nothing is cached, so every call returns a fresh ViewModel
 * built from the current scope bindings.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2DfcSetupViewModel
import com.telmera.selfinstall.util.SharedPreferencesUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2DfcSetupViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // A missing binding for any of these three types makes this call throw before the
        // ViewModel exists.
        return Cp2DfcSetupViewModel(
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            sharedPreferencesUtil = scope.get<SharedPreferencesUtil>(),
            entryPointProvider = scope.get<EntryPointProvider>()
        )
    }
}
