/*
 * Builds a VODDateSelectionViewModel for Koin, resolving its device info data source, replay
 * network data source and dispatcher provider from the scope by inferred type.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.VODDateSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VODDateSelectionViewModelDefinition : (Scope, ParametersHolder) -> VODDateSelectionViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): VODDateSelectionViewModel = VODDateSelectionViewModel(
        deviceInfoDataSource = scope.get(),
        replayNetworkDataSource = scope.get(),
        dispatcherProvider = scope.get(),
    )
}
