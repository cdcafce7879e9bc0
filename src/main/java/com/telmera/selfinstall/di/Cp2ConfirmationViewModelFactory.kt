/*
 * Builds a Cp2ConfirmationViewModel by resolving its seven collaborators from a Koin scope. The
 * class has the shape Koin expects for a definition, a function of scope and parameters that
 * returns the instance, so it can be registered in place of a lambda. Each call yields a new
 * ViewModel.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.repository.AssignmentRepository
import com.telmera.selfinstall.ui.cp2.confirmation.Cp2ConfirmationViewModel
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class Cp2ConfirmationViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Arguments are resolved left to right. If any type has no definition in the scope, Koin
        // throws and no ViewModel is built.
        return Cp2ConfirmationViewModel(
            repository = scope.get<AssignmentRepository>(),
            analytics = scope.get<VzcSelfInstallAnalytics>(),
            sharedPreferencesUtil = scope.get<SharedPreferencesUtil>(),
            entryPointProvider = scope.get<EntryPointProvider>(),
            logger = scope.get<VzcLogger>(),
            ioDispatcher = scope.get<CoroutineDispatcher>(),
            savedStateHandle = scope.get<SavedStateHandle>()
        )
    }
}
