/*
 * One-off requests the view model queues; the destination maps them to back or route navigation.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2DfcSetupSideEffect {
	object NavigateBack : Cp2DfcSetupSideEffect
	data class NavigateTo(val route: Route) : Cp2DfcSetupSideEffect
}
