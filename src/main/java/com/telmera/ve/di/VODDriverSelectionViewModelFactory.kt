/*
 * Builds VODDriverSelectionViewModel for Koin and supplies the hierarchy network data source and
 * the DispatcherProvider, both resolved from the scope.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.VODDriverSelectionViewModel
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VODDriverSelectionViewModelFactory : (Scope, ParametersHolder) -> VODDriverSelectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VODDriverSelectionViewModel {
        // Both dependencies are resolved by type on each call, so whether instances are shared
        // depends on how their own definitions are registered.
        return VODDriverSelectionViewModel(
            hierarchyNetworkDataSource = scope.get<IHierarchyNetworkDataSource>(),
            dispatcherProvider = scope.get<DispatcherProvider>(),
        )
    }
}
