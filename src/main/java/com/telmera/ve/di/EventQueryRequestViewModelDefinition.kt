/*
 * Constructs a new EventQueryRequestViewModel for Koin with no dependencies, so neither the scope
 * nor the parameters are read.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventQueryRequestViewModelDefinition : (Scope, ParametersHolder) -> EventQueryRequestViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): EventQueryRequestViewModel = EventQueryRequestViewModel()
}
