/*
 * Creates a Kp2CameraPreviewViewModel for Koin. It takes the same five dependency types as the Kp2
 * alignment definition, all resolved from the given scope.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.ui.kp2.cameraPreview.Kp2CameraPreviewViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition signature and returns a fresh view model on each call, typed only as
 * ViewModel.
 */
internal class Kp2CameraPreviewViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The explicit local types choose the bindings. A missing one makes get throw, so the
        // constructor below is never reached.
        val repository: SnapshotRepository = scope.get()
        val analytics: VzcSelfInstallAnalytics = scope.get()
        val logger: VzcLogger = scope.get()
        val dispatcher: CoroutineDispatcher = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        return Kp2CameraPreviewViewModel(
            repository = repository,
            analytics = analytics,
            logger = logger,
            dispatcher = dispatcher,
            savedStateHandle = savedStateHandle
        )
    }
}
