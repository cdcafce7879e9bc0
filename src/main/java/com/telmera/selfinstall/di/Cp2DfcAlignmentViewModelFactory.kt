/*
 * Creates a Cp2DfcAlignmentViewModel for Koin by pulling a SnapshotRepository, analytics, the
 * entry point provider, a logger, a dispatcher and a SavedStateHandle out of the given scope.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.SnapshotRepository
import com.telmera.selfinstall.ui.cp2.cameraAlignment.Cp2DfcAlignmentViewModel
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2DfcAlignmentViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The ParametersHolder is not read, so values passed at injection time never reach this
        // ViewModel. The dispatcher is whichever CoroutineDispatcher the scope binds.
        return Cp2DfcAlignmentViewModel(
            repository = scope.get<SnapshotRepository>(),
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            entryPointProvider = scope.get<EntryPointProvider>(),
            logger = scope.get<VzcLogger>(),
            ioDispatcher = scope.get<CoroutineDispatcher>(),
            savedStateHandle = scope.get<SavedStateHandle>()
        )
    }
}
