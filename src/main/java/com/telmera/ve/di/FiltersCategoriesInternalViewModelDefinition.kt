/*
 * Builds a FiltersCategoriesInternalViewModel for Koin by resolving its hierarchy network data
 * source and dispatcher provider from the scope, with the parameters unused.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.FiltersCategoriesInternalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FiltersCategoriesInternalViewModelDefinition : (Scope, ParametersHolder) -> FiltersCategoriesInternalViewModel {
    /**
     * Named arguments keep this call correct if the constructor's parameters are reordered.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): FiltersCategoriesInternalViewModel = FiltersCategoriesInternalViewModel(
        hierarchyNetworkDataSource = scope.get(),
        dispatcherProvider = scope.get(),
    )
}
