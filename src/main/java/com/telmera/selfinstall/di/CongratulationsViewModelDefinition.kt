/*
 * Builds a CongratulationsViewModel from dependencies resolved in a Koin scope. invoke has the
 * same shape as a Koin definition lambda (a Scope receiver plus a ParametersHolder), so an
 * instance can be registered wherever such a lambda is expected.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.ui.congratulations.CongratulationsViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CongratulationsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Each get resolves by the declared local type. If a type has no binding in the scope,
        // Koin throws before any view model is built.
        val repository: SnapshotRepository = scope.get()
        val selfInstallEntryPoints: EntryPointProvider = scope.get()
        val logger: VzcLogger = scope.get()
        val dispatcher: CoroutineDispatcher = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        return CongratulationsViewModel(
            repository = repository,
            vzcSelfInstallEntryPoints = selfInstallEntryPoints,
            logger = logger,
            dispatcher = dispatcher,
            savedStateHandle = savedStateHandle
        )
    }
}
