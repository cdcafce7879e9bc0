/*
 * Declares the one-shot effects the alignment screen emits: going back, or navigating to a given
 * route.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import com.telmera.selfinstall.navigation.Route

interface Cp2RfcAlignmentSideEffect {
    object NavigateBack : Cp2RfcAlignmentSideEffect
    data class NavigateTo(val route: Route) : Cp2RfcAlignmentSideEffect
}
