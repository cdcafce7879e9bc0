/*
 * One-shot navigation effects from the install guide: either go back or open a given route.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2DfcInstallGuideSideEffect {
    object NavigateBack : Cp2DfcInstallGuideSideEffect
    data class NavigateTo(val route: Route) : Cp2DfcInstallGuideSideEffect
}
