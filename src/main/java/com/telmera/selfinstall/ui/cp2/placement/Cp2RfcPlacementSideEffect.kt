/*
 * One-shot navigation requests that the placement view model queues: go to the carried route, or
 * go back.
 */
package com.telmera.selfinstall.ui.cp2.placement

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2RfcPlacementSideEffect {
    data class NavigateTo(val route: Route) : Cp2RfcPlacementSideEffect
    object NavigateBack : Cp2RfcPlacementSideEffect
}
