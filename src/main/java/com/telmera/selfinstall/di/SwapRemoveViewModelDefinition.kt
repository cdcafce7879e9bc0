/*
 * Creates a SwapRemoveViewModel whose only dependency, a SavedStateHandle, is resolved from the
 * Koin scope.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.swapCamera.remove.SwapRemoveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fits Koin's definition shape and returns a new instance on every invoke.
 */
internal class SwapRemoveViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return SwapRemoveViewModel(
            savedStateHandle = scope.get()
        )
    }
}
