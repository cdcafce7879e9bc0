/*
 * Builds a NavigationViewModel for Koin, resolving the application through scope.get() by the
 * parameter's type rather than through androidApplication().
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationViewModelDefinition : (Scope, ParametersHolder) -> NavigationViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): NavigationViewModel = NavigationViewModel(
        application = scope.get(),
    )
}
