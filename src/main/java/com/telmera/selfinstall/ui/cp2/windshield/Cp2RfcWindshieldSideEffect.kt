/*
 * Navigation requests the view model queues for its destination: go back, or open a given route.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import com.telmera.selfinstall.navigation.Route

internal sealed interface Cp2RfcWindshieldSideEffect {
    object NavigateBack : Cp2RfcWindshieldSideEffect

    data class NavigateTo(val route: Route) : Cp2RfcWindshieldSideEffect
}
