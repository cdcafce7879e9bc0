/*
 * One-off navigation effects for the driver-facing alignment screen: go back, or go to a given
 * route.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2DfcAlignmentSideEffect {
    object NavigateBack : Cp2DfcAlignmentSideEffect

    data class NavigateTo(
        val route: Route,
    ) : Cp2DfcAlignmentSideEffect
}
