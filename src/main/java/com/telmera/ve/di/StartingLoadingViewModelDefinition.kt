/*
 * Builds a StartingLoadingViewModel for Koin by resolving all nine constructor arguments from the
 * scope, among them network sources, authorization, preferences, user permission and a dispatcher
 * provider.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.StartingLoadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartingLoadingViewModelDefinition : (Scope, ParametersHolder) -> StartingLoadingViewModel {
    /**
     * If any one argument has no definition in the container, the whole construction fails.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): StartingLoadingViewModel = StartingLoadingViewModel(
        application = scope.get(),
        networkDataSource = scope.get(),
        videoAuthorization = scope.get(),
        userPreferencesHelper = scope.get(),
        triggerTagTypesPreferencesHelper = scope.get(),
        triggerTagTypesNetworkDataSource = scope.get(),
        userPermission = scope.get(),
        pendoHelper = scope.get(),
        dispatcherProvider = scope.get(),
    )
}
