/*
 * Builds a SettingsViewModel for Koin from two scope-resolved dependencies, the video
 * authorization and the user preferences helper, and ignores the parameters.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SettingsViewModel = SettingsViewModel(
        videoAuthorization = scope.get(),
        userPreferencesHelper = scope.get(),
    )
}
