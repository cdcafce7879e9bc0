/*
 * Builds VODPlotViewModel for Koin with a DispatcherProvider resolved from the scope as its only
 * dependency.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.VODPlotViewModel
import com.telmera.ve.dispatcher.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VODPlotViewModelFactory : (Scope, ParametersHolder) -> VODPlotViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VODPlotViewModel {
        // Each invoke constructs a new view model, and any reuse comes from how this definition is
        // registered.
        return VODPlotViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
        )
    }
}
