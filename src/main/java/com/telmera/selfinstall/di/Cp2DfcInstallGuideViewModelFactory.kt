/*
 * Koin definition for Cp2DfcInstallGuideViewModel, which needs only analytics and the entry point
 * provider, both looked up in the scope on every invocation.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2DfcInstallGuideViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2DfcInstallGuideViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Named arguments tie each lookup to its parameter, so reordering these lines only changes
        // lookup order.
        return Cp2DfcInstallGuideViewModel(
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            entryPointProvider = scope.get<EntryPointProvider>(),
        )
    }
}
