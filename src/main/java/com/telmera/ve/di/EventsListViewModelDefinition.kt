/*
 * Builds an EventsListViewModel for Koin, resolving its trigger tag type preferences helper, video
 * network data source and dispatcher provider from the scope.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.EventsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsListViewModelDefinition : (Scope, ParametersHolder) -> EventsListViewModel {
    /**
     * Each scope.get() infers its type from the named constructor parameter.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): EventsListViewModel = EventsListViewModel(
        triggerTagTypesPreferencesHelper = scope.get(),
        videoNetworkDataSource = scope.get(),
        dispatcherProvider = scope.get(),
    )
}
