/*
 * Creates a Kp2AlignmentViewModel for Koin by resolving a snapshot repository, analytics, a
 * logger, a coroutine dispatcher and a SavedStateHandle from the scope, then passing them to the
 * constructor by name.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2AlignmentViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Kp2AlignmentViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // These are resolved one after another in this order. If any binding is missing, Koin
        // throws, and the later lookups and the constructor never run.
        val repository: SnapshotRepository = scope.get()
        val analytics: VzcSelfInstallAnalytics = scope.get()
        val logger: VzcLogger = scope.get()
        val dispatcher: CoroutineDispatcher = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()

        return Kp2AlignmentViewModel(
            repository = repository,
            analytics = analytics,
            logger = logger,
            dispatcher = dispatcher,
            savedStateHandle = savedStateHandle
        )
    }
}
