/*
 * Builds a FiltersTriggersViewModel for Koin whose one dependency, the trigger tag type
 * preferences helper, is resolved from the scope by its inferred type.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.FiltersTriggersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FiltersTriggersViewModelDefinition : (Scope, ParametersHolder) -> FiltersTriggersViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FiltersTriggersViewModel = FiltersTriggersViewModel(
        triggerTagTypesPreferencesHelper = scope.get(),
    )
}
