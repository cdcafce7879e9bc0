/*
 * Wires up a Kp2AssignmentViewModel from a Koin scope by resolving eight dependencies, including
 * the assignment, vddCompatibilityCheck and cameraSwap repositories.
 */
package com.telmera.selfinstall.di

import androidx.lifecycle.ViewModel
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2AssignmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class Kp2AssignmentViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Every argument is scope.get() with its type inferred from the named parameter, so
        // changing a constructor parameter's type changes which binding is looked up.
        return Kp2AssignmentViewModel(
            assignmentRepository = scope.get(),
            vddCompatibilityCheckRepository = scope.get(),
            cameraSwapRepository = scope.get(),
            analytics = scope.get(),
            vzcSelfInstallEntryPoints = scope.get(),
            logger = scope.get(),
            dispatcher = scope.get(),
            savedStateHandle = scope.get()
        )
    }
}
