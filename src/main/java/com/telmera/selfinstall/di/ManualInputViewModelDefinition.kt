/*
 * Constructs a ManualInputViewModel from a Koin scope with a device repository, analytics, entry
 * points, a logger and a dispatcher. Unlike most definitions here, it asks for no
 * SavedStateHandle.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.manualInput.ManualInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ManualInputViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return ManualInputViewModel(
            deviceRepository = scope.get(),
            analytics = scope.get(),
            selfInstallEntryPoints = scope.get(),
            logger = scope.get(),
            dispatcher = scope.get()
        )
    }
}
