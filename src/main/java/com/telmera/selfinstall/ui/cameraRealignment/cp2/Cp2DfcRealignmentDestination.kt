/*
 * Adds the CP2 DFC realignment screen as a typed navigation destination. Its view model comes from
 * Koin, side effects from the view model's queue are passed to the caller's navigation and finish
 * callbacks, and screen events go back to the view model's onEvent.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.SideEffectHandler
import com.telmera.selfinstall.ui.util.transitionComposable
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.cp2DfcRealignmentDestination(
    onNavigateBack: () -> Unit,
    onNavigate: (route: Route) -> Unit,
    finishInstallation: (VzcSelfInstallResult) -> Unit
) {
    // The type map joins the camera and vehicle-info argument mappings, so the route's arguments
    // of those types can be carried through navigation.
    transitionComposable<Route.Cp2DfcRealignmentRoute>(
        typeMap = Argument.argCamera + Argument.argVehicleInfo
    ) {
        val viewModel: Cp2DfcRealignmentViewModel = koinViewModel()

        // The handler is remembered with the three callbacks as keys, so it is rebuilt only when
        // one of them changes.
        SideEffectHandler(
            sideEffectQueue = viewModel.sideEffectQueue,
            handler = remember(finishInstallation, onNavigateBack, onNavigate) {
                { sideEffect ->
                    when (sideEffect) {
                        is Cp2DfcRealignmentSideEffect.NavigateBack ->
                            onNavigateBack()

                        is Cp2DfcRealignmentSideEffect.FinishInstallation ->
                            finishInstallation(sideEffect.result)

                        is Cp2DfcRealignmentSideEffect.NavigateTo ->
                            onNavigate(sideEffect.route)
                    }
                }
            }
        )

        // A keyless remember keeps the same method reference across recompositions, so the screen
        // always gets a stable callback.
        Cp2DfcRealignmentScreen(onEvent = remember { viewModel::onEvent })
    }
}
