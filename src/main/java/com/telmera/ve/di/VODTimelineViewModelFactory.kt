/*
 * Builds VODTimelineViewModel for Koin and passes the DispatcherProvider resolved from the scope
 * as its only dependency.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.VODTimelineViewModel
import com.telmera.ve.dispatcher.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VODTimelineViewModelFactory : (Scope, ParametersHolder) -> VODTimelineViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VODTimelineViewModel {
        // This has the same shape as the plot view model factory, with a new instance for each
        // invoke.
        return VODTimelineViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
        )
    }
}
