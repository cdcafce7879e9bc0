/*
 * Builds a VideoDetailViewModel for Koin from the Android Application plus eight collaborators
 * resolved from the scope, among them download, tracking, feedback, player and file-handling
 * dependencies.
 */
package com.telmera.ve.di

import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDetailViewModelDefinition : (Scope, ParametersHolder) -> VideoDetailViewModel {
    /**
     * The application comes from androidApplication(), which fails if Koin was started without
     * one, while every other argument is resolved by scope.get() from its parameter type.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): VideoDetailViewModel = VideoDetailViewModel(
        application = scope.androidApplication(),
        userPreferencesHelper = scope.get(),
        videoNetworkDataSource = scope.get(),
        trackingNetworkDataSource = scope.get(),
        userFeedbackNetworkDataSource = scope.get(),
        downloadUtility = scope.get(),
        triggerTagTypesPreferencesHelper = scope.get(),
        exoPlayerHelper = scope.get(),
        videoFileHandler = scope.get(),
    )
}
