/*
 * Models the three outcomes the assignment step can emit: navigating to a route, ending
 * installation with a result, or replacing the guide's UI state.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

sealed interface Kp2AssignmentSideEffect {
    data class NavigateTo(val route: Route) : Kp2AssignmentSideEffect

    data class FinishInstallation(val result: VzcSelfInstallResult) : Kp2AssignmentSideEffect

    data class UpdateState(val state: Kp2InstallGuideUiState) : Kp2AssignmentSideEffect
}
