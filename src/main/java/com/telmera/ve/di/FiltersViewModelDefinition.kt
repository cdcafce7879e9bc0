/*
 * Builds a FiltersViewModel for Koin, resolving its one dependency, the user preferences helper,
 * from the scope by inferred type.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.FiltersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FiltersViewModelDefinition : (Scope, ParametersHolder) -> FiltersViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FiltersViewModel = FiltersViewModel(
        userPreferencesHelper = scope.get(),
    )
}
