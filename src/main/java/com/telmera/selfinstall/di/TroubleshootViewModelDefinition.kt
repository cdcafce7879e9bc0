/*
 * Creates a TroubleshootViewModel from analytics and entry points resolved in a Koin scope.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TroubleshootViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return TroubleshootViewModel(
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            vzcSelfInstallEntryPoints = scope.get()
        )
    }
}
