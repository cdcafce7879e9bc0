/*
 * Three distinct outcomes: go back, finish the installation carrying a VzcSelfInstallResult, or
 * navigate to a given Route; since the interface is sealed, a when over them can be exhaustive.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

sealed interface Cp2DfcRealignmentSideEffect {
    object NavigateBack : Cp2DfcRealignmentSideEffect
    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp2DfcRealignmentSideEffect
    data class NavigateTo(val route: Route) : Cp2DfcRealignmentSideEffect
}
