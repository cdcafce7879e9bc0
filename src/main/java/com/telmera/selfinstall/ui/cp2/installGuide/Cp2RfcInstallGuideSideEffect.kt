/*
 * Declares the navigation side effects of the install guide: going back, or going to a given
 * Route.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2RfcInstallGuideSideEffect {

    data object NavigateBack : Cp2RfcInstallGuideSideEffect

    data class NavigateTo(
        val route: Route
    ) : Cp2RfcInstallGuideSideEffect
}
