/*
 * Creates Cp4MonitorInstallViewModel for Koin with just analytics and a SavedStateHandle, both
 * resolved from the scope each time the definition runs.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp4MonitorInstallViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The SavedStateHandle comes from the scope rather than the parameters, so the scope must
        // be able to provide one when this runs.
        return Cp4MonitorInstallViewModel(
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            savedStateHandle = scope.get<SavedStateHandle>()
        )
    }
}
