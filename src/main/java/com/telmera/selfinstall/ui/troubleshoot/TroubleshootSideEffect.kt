/*
 * One-off navigation requests from the view model: go back with the chosen action, or go to a
 * route.
 */
package com.telmera.selfinstall.ui.troubleshoot

import com.telmera.selfinstall.navigation.Route

sealed interface TroubleshootSideEffect {
    data class NavigateBack(val actionSelected: TroubleshootAction) : TroubleshootSideEffect
    data class NavigateTo(val route: Route) : TroubleshootSideEffect
}
