/*
 * Creates a SwapConfirmationViewModel for Koin from a CameraSwapRepository, a logger, a coroutine
 * dispatcher and a SavedStateHandle, all taken from the scope passed to invoke.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.domain.repository.CameraSwapRepository
import com.telmera.selfinstall.ui.swapCamera.confirmation.SwapConfirmationViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SwapConfirmationViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The explicit local types pick the Koin bindings. A missing one makes get throw, so a
        // partly built view model is never returned.
        val repository: CameraSwapRepository = scope.get()
        val logger: VzcLogger = scope.get()
        val dispatcher: CoroutineDispatcher = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        return SwapConfirmationViewModel(
            repository = repository,
            logger = logger,
            dispatcher = dispatcher,
            savedStateHandle = savedStateHandle
        )
    }
}
